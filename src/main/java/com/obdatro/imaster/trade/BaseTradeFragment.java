package com.obdatro.imaster.trade;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.jalvirex.aqf.services.SidiOptionalServiceImpl;
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel;
import com.obdatro.imaster.optional.OptionalViewModel;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.ui.BaseLazyFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the trade pages (holdings, buy/sell, cancel, queries): lazily loaded fragments that the
 * trade host switches between. A page that names its view model as the type argument gets it in
 * {@link #mViewModel} (created in onCreate) and observes it in {@link #initObserve()}; pages used
 * without a type argument have no view model here.
 */
public class BaseTradeFragment<VM extends BaseViewModel> extends BaseLazyFragment {

    protected VM mViewModel;
    /** Adds a bought stock to the watch list (addToFavsIfNotExist) after a successful order. */
    protected OptionalViewModel mOptionalViewModel;
    /** The stock last sent to mOptionalViewModel; cached locally once the add succeeds. */
    protected OptionalStockBean mAddToFavBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<VM> modelClass = viewModelClass();
        if (modelClass != null) {
            mViewModel = new ViewModelProvider(this).get(modelClass);
        }
        mOptionalViewModel = new ViewModelProvider(this).get(OptionalViewModel.class);
        mOptionalViewModel.getAddToFav().observe(this, s -> {
            if (null != mAddToFavBean) {
                SidiOptionalServiceImpl.addFavToCache(mAddToFavBean);
                mAddToFavBean = null;
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initObserve();
    }

    /** Subclasses observe their view model's LiveData here; called from onViewCreated. */
    protected void initObserve() {
    }

    /** The type argument given to BaseTradeFragment by this page's class or one of its bases. */
    @SuppressWarnings("unchecked")
    private Class<VM> viewModelClass() {
        Class<?> cls = getClass();
        while (cls != null && cls != BaseTradeFragment.class) {
            Type sup = cls.getGenericSuperclass();
            if (sup instanceof ParameterizedType
                    && ((ParameterizedType) sup).getRawType() == BaseTradeFragment.class) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                return arg instanceof Class ? (Class<VM>) arg : null;
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
