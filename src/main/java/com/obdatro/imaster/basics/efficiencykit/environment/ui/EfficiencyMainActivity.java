/*
 * Shows a list of tool entries, each an EfficiencyBean holding a name, an optional icon resource
 * and a click listener. SimpleAdapter and SimpleViewHolder bind these beans into rows of a
 * RecyclerView. One entry opens ConfigActivity for a result. The other starts a browser page found
 * through ServiceLoader. When ConfigActivity reports RESULT_OK, this activity passes RESULT_OK to
 * its own caller and finishes, so a saved environment change travels back up the stack.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.basics.efficiencykit.R;
import com.obdatro.imaster.basics.efficiencykit.environment.bean.EfficiencyBean;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * 效率工具
 */
public class EfficiencyMainActivity extends Activity {

    private RecyclerView recycler_view;
    private List<EfficiencyBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Lets the window draw its own status bar background, turns off translucency, and asks for
        // dark status bar icons that suit a light background.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_efficiency_main);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        recycler_view=(RecyclerView)findViewById(R.id.recycler_view);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Rows appear in the order the beans are added: environment switching first, then the H5
        // page.
        list=new ArrayList<>();
        EfficiencyBean envBean=new EfficiencyBean();
        // The label means environment switching.
        envBean.setName("环境切换");

        envBean.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EfficiencyMainActivity.this, ConfigActivity.class);
                // Request code 1 is the value that onActivityResult checks for.
                startActivityForResult(intent, 1);
            }
        });
        list.add(envBean);

        EfficiencyBean h5Bean=new EfficiencyBean();
        h5Bean.setName("H5页面");
        h5Bean.setClickListener(view -> {
            // ServiceLoader finds implementations registered on the classpath. If none is found,
            // the loop body never runs and the tap does nothing.
            ServiceLoader<IBrowserPage> iBrowserPages = ServiceLoader.load(IBrowserPage.class);
            // only the first registered browser page is used
            for(IBrowserPage page : iBrowserPages){
                Activity context = EfficiencyMainActivity.this;
                String url = EnvironmentConfig.getWebUrl() + "app-h5/#/";
                page.start(context,url);
                break;
            }
        });
        list.add(h5Bean);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(new SimpleAdapter(this, list));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result must match. A cancelled or back-pressed
        // ConfigActivity returns no RESULT_OK, so this screen stays open.
        if(requestCode == 1 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }


    private static class SimpleAdapter extends RecyclerView.Adapter<SimpleViewHolder> {
        private List<EfficiencyBean> list;
        private Context context;
        public SimpleAdapter(Context context, List<EfficiencyBean> list) {
            this.context=context;
            this.list=list;
        }

        @NonNull
        public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            return new SimpleViewHolder(LayoutInflater.from(context).inflate(R.layout.efficiency_item, parent, false));
        }

        public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
            holder.setBean(list.get(position));
        }

        public int getItemCount() {
            return list.size();
        }
    }


    private static class SimpleViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;
        private ImageView iv;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_title);
            iv= (ImageView) itemView.findViewById(R.id.iv_icon);
        }

        public void setBean(EfficiencyBean bean) {
            // The row gets a listener only when the bean has one.
            if(bean.getClickListener()!=null){
                itemView.setOnClickListener(bean.getClickListener());
            }
            // The resource id is an object that may be null and is checked before use; when it is
            // null, the icon from the layout is left as is.
            if(bean.getResId()!=null){
                iv.setImageResource(bean.getResId());
            }
            tv.setText(bean.getName());
        }
    }
}
