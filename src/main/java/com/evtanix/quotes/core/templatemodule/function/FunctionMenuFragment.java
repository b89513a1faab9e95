/*
 * Builds and manages the bottom button area of a stock quote page. It picks one of several layouts
 * from a layout type and frame id fixed in onCreate, plus an elder-version flag read in
 * onCreateView. The inflated root view is cached across view recreations. onCreateView binds the
 * GGButtons to the shared ToolbarViewModel and onDestroyView unbinds them. onViewCreated
 * subscribes to the toolbar's stock, layout-type and zone-stat LiveData and fans each update out
 * to whichever buttons exist. Resume and pause forward foreground, request and background signals
 * through the base class dispatch methods.
 */
package com.evtanix.quotes.core.templatemodule.function;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.evtanix.android.component.GGButton;
import com.evtanix.android.component.PriceHGTBottom;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService;
import com.evtanix.android.hangqing.service.frameswitch.FrameSwitchService;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.param.ParcelableEQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.Quotes;
import com.evtanix.quotes.core.Stock;
import com.evtanix.quotes.core.StockViewModel;
import com.evtanix.quotes.core.perf.BaseQuoteFragment;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;

import java.util.Map;

public final class FunctionMenuFragment extends BaseQuoteFragment {

  // 股票市场-布局类型
  public int hangqingType = 1;
  /**
   * Kept after onDestroyView so the next onCreateView reuses it; it is only nulled in onDestroy.
   */
  public View rootView;

  /**
   * Stays 0 when onCreate saw no stock info; the inflate methods compare it with FRAME_2384 and
   * FRAME_2340.
   */
  public int frameId = 0;
  // 常规布局底部按钮
  public GGButton bottom1Button;

  public GGButton bottom2Button;

  // 底部按钮区域
  public GGButton bottomButton;

  /**
   * Any button field may be null when the chosen layout lacks that id, so every helper checks
   * before use.
   */
  public GGButton bottomBarButton;
  // 底部按钮区域 港股
  public View hkBottomView;

  /**
   * Wraps the stock in an EQParam, copies every extra from parcelableParam onto it and passes it
   * to dispatchRuntimeParam. It does nothing when stockInfo is null.
   */
  @Override
  public void requestQuote() {
    EQBasicStockInfo stockInfo = this.stockInfo;
    if (stockInfo != null) {
      EQParam param = new EQParam(1, stockInfo);
      ParcelableEQParam parcelableEQParam = this.parcelableParam;
      if (parcelableEQParam != null) {
        Map<String, Object> extraMap = parcelableEQParam.getExtraMap();
        if (extraMap != null) {
          for (Map.Entry<String, Object> entry : extraMap.entrySet()) {
            param.putExtraKeyValue(entry.getKey(), entry.getValue());
          }
        }
      }
      dispatchRuntimeParam(param);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both values are computed once from the stockInfo field before onCreateView needs them; later
    // toolbar type updates do not change them.
    hangqingType = Quotes.resolveLayoutId(stockInfo);
    frameId = getFrameId(stockInfo);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    dispatchRemove();
    rootView = null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Only the view-model links are cleared; the cached rootView survives and onCreateView rebinds
    // the same buttons.
    clearViewModel(bottom1Button);
    clearViewModel(bottom2Button);
    clearViewModel(bottomButton);
    clearViewModel(bottomBarButton);
  }

  @Override
  public void onPause() {
    super.onPause();
    dispatchBackground();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Assumes both type-2 layouts contain hk_bottom as a PriceHGTBottom, otherwise the cast or
    // call throws; rootView is set because onCreateView has already run.
    if (2 == hangqingType) {
      //港股需重新初始化组件
      PriceHGTBottom hk_bottom = (PriceHGTBottom) rootView.findViewById(R.id.hk_bottom);
      hk_bottom.setComponentVisiable();
    }

    setButtonsVisibility(View.VISIBLE);
    dispatchForeground();
    dispatchRequest();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    layoutBottomButtons();

    ToolbarViewModel mToolbarViewModel = ToolbarViewModel.sharedOf(this);

    // The view lifecycle owner removes these observers at onDestroyView, and onViewCreated
    // registers them again even when rootView is reused.
    mToolbarViewModel.getLiveStock().observe(getViewLifecycleOwner(), this::updateStockInfo);
    mToolbarViewModel.getHangqingTypeLiveDatas()
        .observe(getViewLifecycleOwner(), this::updateButtonsHangqingType);
    mToolbarViewModel.getZoneStatSwitchLiveData()
        .observe(getViewLifecycleOwner(), this::updateZoneStatSwitch);
  }

  /**
   * Reads from the shared StockViewModel, not the stockInfo field that onCreate and requestQuote
   * use.
   */
  @Override
  public EQBasicStockInfo getStockInfo() {
    return StockViewModel.sharedOf(this).getStockInfo();
  }

  public final void adjustBottomHeight(View bottomView) {
    final ViewGroup.LayoutParams lps = bottomView.getLayoutParams();
    // Only the height of the existing LayoutParams changes, set to the stock_bottom_height
    // dimension.
    lps.height = getResources().getDimensionPixelSize(R.dimen.stock_bottom_height);
    bottomView.setLayoutParams(lps);
  }

  public final void bindBottomButtons() {
    bindViewModel(bottom1Button);
    bindViewModel(bottom2Button);
    bindViewModel(bottomButton);
    bindViewModel(bottomBarButton);
  }

  public final void bindViewModel(GGButton bottom1Button) {
    if (bottom1Button != null) {
      ToolbarViewModel currToolbarViewModel = ToolbarViewModel.sharedOf(this);
      bottom1Button.setViewModel(currToolbarViewModel);
    }
  }

  public final void clearViewModel(GGButton bottom1Button) {
    if (bottom1Button != null) {
      bottom1Button.setViewModel(null);
    }
  }

  /**
   * Checks types 2, 4, 3 and 6 first and frame 2384 only after them; for example, type 2 with
   * frame 2384 still gets the hk elder layout.
   */
  public final void inflateElderLayout(LayoutInflater inflater, ViewGroup container) {
    if (2 == hangqingType) {
      rootView = inflater.inflate(R.layout.fragment_fenshi_bottom_hk_elder, container, false);
    } else if (4 == hangqingType) {
      inflateDpElderLayout(inflater, container);
    } else if (3 == hangqingType) {
      rootView = inflater.inflate(R.layout.fragment_fenshi_bottom_us_elder, container, false);
    } else if (6 == hangqingType) {
      rootView = inflater.inflate(R.layout.fragment_fenshi_bottom_qiquan_elder, container, false);
    } else if (frameId == LayoutMappingUtil.FRAME_2384) {
      // 国债
      rootView = inflater.inflate(R.layout.fragment_fenshi_bottom_guozhai_elder, container, false);
    } else {
      rootView = inflater.inflate(R.layout.fragment_fenshi_bottom_normal_elder, container, false);
    }
  }

  /**
   * Same order of checks as inflateElderLayout, using the standard resources.
   */
  public final void inflateNormalLayout(LayoutInflater inflater,
      ViewGroup container) {
    if (2 == hangqingType) {
      rootView = inflater.inflate(R.layout.fragment_fenshi_bottom_hk, container, false);
    } else if (4 == hangqingType) {
      inflateDpLayout(inflater, container);
    } else if (3 == hangqingType) {
      rootView = inflater.inflate(R.layout.fragment_fenshi_bottom_us, container, false);
    } else if (6 == hangqingType) {
      rootView = inflater.inflate(R.layout.fragment_fenshi_bottom_qiquan, container, false);
    } else if (frameId == LayoutMappingUtil.FRAME_2384) {
      // 国债
      rootView = inflater.inflate(R.layout.fragment_fenshi_bottom_guozhai, container, false);
    } else {
      rootView = inflater.inflate(R.layout.fragment_fenshi_bottom_normal, container, false);
    }
  }

  /**
   * Frame 2340 selects the hk_dp variant, and any other frame, including 0, selects the plain dp
   * layout.
   */
  public final void inflateDpLayout(LayoutInflater inflater, ViewGroup container) {
    if (frameId == LayoutMappingUtil.FRAME_2340) {
      rootView = inflater.inflate(R.layout.fragment_fenshi_bottom_hk_dp, container, false);
    } else {
      rootView = inflater.inflate(R.layout.fragment_fenshi_bottom_dp, container, false);
    }
  }

  public final void inflateDpElderLayout(LayoutInflater inflater, ViewGroup container) {
    if (frameId == LayoutMappingUtil.FRAME_2340) {
      rootView = inflater.inflate(R.layout.fragment_fenshi_bottom_hk_dp_elder, container, false);
    } else {
      rootView = inflater.inflate(R.layout.fragment_fenshi_bottom_dp_elder, container, false);
    }
  }

  // 刷新布局类型
  public final void updateButtonsHangqingType(int hangQingType) {
    // Pushes the type to each present button but leaves the hangqingType field and the inflated
    // layout as they are.
    if (bottomButton != null) {
      bottomButton.updateHangqingType(hangQingType);
    }
    if (bottomBarButton != null) {
      bottomBarButton.updateHangqingType(hangQingType);
    }
    if (bottom1Button != null) {
      bottom1Button.updateHangqingType(hangQingType);
    }
    if (bottom2Button != null) {
      bottom2Button.updateHangqingType(hangQingType);
    }
  }

  /**
   * hkBottomView is a plain View, not a GGButton, but gets the same height.
   */
  public final void layoutBottomButtons() {
    if (bottomButton != null) {
      adjustBottomHeight(bottomButton);
    }
    if (bottomBarButton != null) {
      adjustBottomHeight(bottomBarButton);
    }
    if (hkBottomView != null) {
      adjustBottomHeight(hkBottomView);
    }
    if (bottom1Button != null) {
      adjustBottomHeight(bottom1Button);
    }
    if (bottom2Button != null) {
      adjustBottomHeight(bottom2Button);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    if (rootView == null) {
      ElderVersionManagerService mElderVersionManagerService = HQRuntime.INSTANCE
          .getHQService(ElderVersionManagerService.class);
      // Read only when a layout is inflated, so while rootView is cached a later change has no
      // effect.
      boolean isElder = mElderVersionManagerService.isElderVersion();

      if (isElder) {
        inflateElderLayout(inflater, container);
      } else {
        inflateNormalLayout(inflater, container);
      }

      setupView(rootView);
      requestQuote();

      // findViewById returns null for ids the layout lacks; a present view must be a GGButton or
      // the cast throws.
      bottomButton = (GGButton) rootView.findViewById(R.id.bottom);
      bottomBarButton = (GGButton) rootView.findViewById(R.id.bottom_bar);
      hkBottomView = rootView.findViewById(R.id.hk_bottom);
      bottom1Button = (GGButton) rootView.findViewById(R.id.bottom1);
      bottom2Button = (GGButton) rootView.findViewById(R.id.bottom2);
      bindBottomButtons();
    } else {
      // A view that still has a parent cannot be added to another, so the reused view is detached
      // first; rebinding then restores what onDestroyView cleared.
      ViewParent parent = rootView.getParent();
      if (parent instanceof ViewGroup) {
        ((ViewGroup) parent).removeView(rootView);
      }
      bindBottomButtons();
    }
    return rootView;
  }

  /**
   * Covers only bottom, bottom_bar and hk_bottom; bottom1Button and bottom2Button are not touched.
   */
  public final void setButtonsVisibility(int visibility) {
    if (bottomButton != null) {
      bottomButton.setVisibility(visibility);
    }
    if (bottomBarButton != null) {
      bottomBarButton.setVisibility(visibility);
    }
    if (hkBottomView != null) {
      hkBottomView.setVisibility(visibility);
    }
  }

  public final void setZoneStatSwitch(GGButton selector, Boolean isCheck) {
    if (selector != null) {
      selector.setZoneStatSwitch(isCheck);
    }
  }

  private void updateStockInfo(Stock stock) {
    if (bottomButton != null) {
      bottomButton.updateStockInfo(stock);
    }
    if (bottomBarButton != null) {
      bottomBarButton.updateStockInfo(stock);
    }
    if (bottom1Button != null) {
      bottom1Button.updateStockInfo(stock);
    }
    if (bottom2Button != null) {
      bottom2Button.updateStockInfo(stock);
    }
  }

  private void updateZoneStatSwitch(Boolean isCheck) {
    // Values delivered while not resumed are dropped and not replayed here, so the buttons keep
    // their old state until the next change.
    if (isResumed()) {
      setZoneStatSwitch(bottomButton, isCheck);
      setZoneStatSwitch(bottomBarButton, isCheck);
      setZoneStatSwitch(bottom1Button, isCheck);
      setZoneStatSwitch(bottom2Button, isCheck);
    }
  }

  /**
   * Returns 0 for a null stock; otherwise it asks FrameSwitchService for the frame matching 2205
   * (FRAME_2205) and the stock's market.
   */
  public static int getFrameId(EQBasicStockInfo stockInfo) {
    int frameId = 0;
    if (stockInfo != null) {
      frameId = HQRuntime.INSTANCE.getHQService(FrameSwitchService.class)
          .getFrame(2205, stockInfo.mMarket);
    }
    return frameId;
  }
}
