/*
 * Connects a list view to GeGuUserListsModel for the user's recommended billboard lists. Adding or
 * removing an entry first flips its added flag, then updates the model, then redraws the view from
 * the model's recommend list with isInit true. Lists that come in through onRecommendListReceive
 * are shown with isInit false. The view can be swapped with bindView or detached with releaseView,
 * and every refresh is skipped while no view is bound.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.home;

import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.util.HqCoreUtils;

import java.util.List;
import java.util.Objects;

public class GeGuUserListsPresenter {
    /**
     * Created in the constructor, which hands this presenter to the model.
     */
    private final GeGuUserListsModel mGeGuUserListsModel;
    private IUserListsView mUserListsView;

    public interface IUserListsView {
        void showUserLists(List<DetailBillboardListEntity> allLists, boolean isInit);
    }

    public GeGuUserListsPresenter(IUserListsView view) {
        // Only the constructor rejects a null view; bindView and releaseView may later leave the
        // field null.
        Objects.requireNonNull(view);
        mUserListsView = view;
        mGeGuUserListsModel = new GeGuUserListsModel(this);
    }

    public void addRecommend(DetailBillboardListEntity singleRecommend) {
        // The flag is set before the model call, so the model already gets the entry marked as
        // added.
        singleRecommend.setAdded(true);
        mGeGuUserListsModel.addRecommend(singleRecommend);
        if (mUserListsView != null) {
            // 刷新本地
            mUserListsView.showUserLists(mGeGuUserListsModel.getRecommendList(), true);
        }
    }

    public void onSingleRecommendMoreClick(DetailBillboardListEntity singleRecommend) {
        // Navigates to another frame and passes the tapped entry as the action's parameter.
        EQAction action = new EQGotoFrameAction(1, 2505);
        action.setParam(new EQParam(0, singleRecommend));
        HqCoreUtils.gotoAction(action);
    }

    public void recommendClick(DetailBillboardListEntity singleRecommend) {
        mGeGuUserListsModel.recommendClick(singleRecommend);
    }

    public void removeRecommend(DetailBillboardListEntity singleRecommend) {
        // Mirrors addRecommend: the flag is cleared before the model removes the entry, then the
        // view is redrawn.
        singleRecommend.setAdded(false);
        mGeGuUserListsModel.removeRecommend(singleRecommend);
        if (mUserListsView != null) {
            // 刷新本地
            mUserListsView.showUserLists(mGeGuUserListsModel.getRecommendList(), true);
        }
    }

    public void requestUserLists() {
        mGeGuUserListsModel.requestAutoKYCRecommendLists();
    }

    public void onRecommendListReceive(List<DetailBillboardListEntity> geGuSingleLists) {
        if (mUserListsView != null) {
            mUserListsView.showUserLists(geGuSingleLists, false);
        }
    }

    public void bindView(IUserListsView userListsView) {
        mUserListsView  = userListsView;
    }

    public void releaseView() {
        mUserListsView = null;
    }
}
