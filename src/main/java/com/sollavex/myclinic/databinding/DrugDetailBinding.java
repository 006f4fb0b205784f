/*
 * Binds a detail screen to a ProcureDetailViewModel; the screen has a scroll view, two list views,
 * text views for title, price, name and specifications, and three buttons. Seven observable fields
 * of the model each get their own slot and dirty bit: three visibility values in its layoutState
 * and four strings. Replacing the model sets bit 0x80. executeBindings reads only the values whose
 * own bit, or the model or full-rebind bit, is set, then pushes each value to its views. A single
 * field change therefore touches only the views fed by that field.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.adapter.HtmlTextAdapter;
import com.velroza.kkmy.merchants.ui.adapter.KeyValueAdapter;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.viewModel.ProcureDetailViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.kkmy.widget.ObservableScrollView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DrugDetailBinding extends ViewDataBinding {

  /**
   * Views that have ids but no bound expression sit at indices 14 to 19 of the twenty mapped
   * views. The constructor picks them up but leaves their tags as they are.
   */
  private static final SparseIntArray sViewsWithIds;
  public final View bottomBar;
  public final CirculatoryViewPager drugDetailPager;
  public final View lineDivider;
  public final LinearLayout llDetail;
  public final MyListView listView;
  public final MyListView listViewTop;
  /**
   * Bits 0x1 to 0x40 follow observable slots 0 to 6, 0x80 marks a new view model and 0x100 a full
   * rebind. Every read mask below ORs its own bit with 0x180.
   */
  private long dirtyFlags = -1L;
  public final ImageView msgNumBadge;
  public final ImageView msgNumIcon;
  public final Button btnMinus;
  public final ImageButton btnMore;
  public final Button btnSubmit;
  private static final IncludedLayouts sIncludes = null;
  private final RelativeLayout rootLayout;
  private DrugDetailClickListener clickListener;
  public final RelativeLayout rlBar;
  public final ObservableScrollView scrollView;
  public final TextView tvPriceOne;
  public final TextView tvPrice;
  public final TextView tvTitleOne;
  public final TextView tvUnitOne;
  public final TextView tvUnitThree;
  public final TextView tvUnitTwo;
  private ProcureDetailViewModel viewModel;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_detail, 14);
    sViewsWithIds.put(R.id.cvp_drug_detail, 15);
    sViewsWithIds.put(R.id.tv_price, 16);
    sViewsWithIds.put(R.id.rl_bar, 17);
    sViewsWithIds.put(R.id.iv_msg_num, 18);
    sViewsWithIds.put(R.id.btn_line, 19);
  }

  public DrugDetailBinding(final DataBindingComponent bindingComponent, final View view) {
    // Seven observable slots, numbered as in onFieldChange.
    super(bindingComponent, view, 7);
    // Twenty views are mapped: index 0 is the root, 1 to 13 are bound views and 14 to 19 come from
    // sViewsWithIds.
    final Object[] views = ViewDataBinding.mapBindings(bindingComponent, view, 20, DrugDetailBinding.sIncludes, DrugDetailBinding.sViewsWithIds);
    this.btnMinus = (Button) views[9];
    this.btnMinus.setTag((Object) null);
    this.btnMore = (ImageButton) views[11];
    this.btnMore.setTag((Object) null);
    this.btnSubmit = (Button) views[13];
    this.btnSubmit.setTag((Object) null);
    this.lineDivider = (View) views[19];
    this.drugDetailPager = (CirculatoryViewPager) views[15];
    this.msgNumIcon = (ImageView) views[18];
    this.bottomBar = (View) views[7];
    this.bottomBar.setTag((Object) null);
    this.llDetail = (LinearLayout) views[14];
    this.rootLayout = (RelativeLayout) views[0];
    this.rootLayout.setTag((Object) null);
    this.listViewTop = (MyListView) views[8];
    this.listViewTop.setTag((Object) null);
    this.listView = (MyListView) views[5];
    this.listView.setTag((Object) null);
    this.rlBar = (RelativeLayout) views[17];
    this.scrollView = (ObservableScrollView) views[1];
    this.scrollView.setTag((Object) null);
    this.msgNumBadge = (ImageView) views[12];
    this.msgNumBadge.setTag((Object) null);
    this.tvPriceOne = (TextView) views[10];
    this.tvPriceOne.setTag((Object) null);
    this.tvTitleOne = (TextView) views[3];
    this.tvTitleOne.setTag((Object) null);
    this.tvPrice = (TextView) views[16];
    this.tvUnitTwo = (TextView) views[6];
    this.tvUnitTwo.setTag((Object) null);
    this.tvUnitOne = (TextView) views[2];
    this.tvUnitOne.setTag((Object) null);
    this.tvUnitThree = (TextView) views[4];
    this.tvUnitThree.setTag((Object) null);
    // invalidateAll comes last, so the first full bind is scheduled only after every view field is
    // assigned.
    this.setRootTag(view);
    this.invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final ProcureDetailViewModel viewModel = this.viewModel;
    String titleText = null;
    String specificationsText = null;
    String nameText = null;
    int titleVisibility = 0;
    int emptyVisibility = 0;
    int bottomVisibility = 0;
    ObservableScrollView.ScrollViewListener scrollViewListener = null;
    KeyValueAdapter keyValueAdapter = null;
    HtmlTextAdapter textAdapter = null;
    String priceText = null;
    DrugDetailClickListener clickListenerJavaLangObjectNull = null;
    // 0x1FF is every bit, so when no bit is set nothing is read here and every setter test below
    // fails too.
    if ((dirtyFlags & 0x1FFL) != 0x0L) {
      // The labelled block lets a break skip the bottom-visibility read without skipping the name
      // and specifications reads that follow the block.
      bindingValues:
      {
        // Listeners and adapters are plain fields of the model. They are refreshed only when the
        // model itself changes (0x80) or on a full rebind (0x100).
        if ((dirtyFlags & 0x180L) != 0x0L) {
          if (viewModel != null) {
            scrollViewListener = viewModel.scrollListener;
            textAdapter = viewModel.infoAdapter;
            keyValueAdapter = viewModel.keyValueAdapter;
            if (this.clickListener == null) {
              this.clickListener = new DrugDetailClickListener();
              clickListenerJavaLangObjectNull = this.clickListener;
            } else {
              clickListenerJavaLangObjectNull = this.clickListener;
            }
            clickListenerJavaLangObjectNull = clickListenerJavaLangObjectNull.setViewModel(viewModel);
          }
        }
        ObservableField<String> titleObservable = null;
        if ((dirtyFlags & 0x188L) != 0x0L) {
          if (viewModel != null) {
            titleObservable = viewModel.title;
          }
          // Re-registers slot 3 on each read, so a replaced title field is observed instead of the
          // old one; passing null unregisters the slot.
          this.updateRegistration(3, titleObservable);
          if (titleObservable != null) {
            titleText = titleObservable.get();
          }
        }
        ObservableField<String> priceObservable = null;
        if ((dirtyFlags & 0x190L) != 0x0L) {
          if (viewModel != null) {
            priceObservable = viewModel.price;
          }
          this.updateRegistration(4, priceObservable);
          if (priceObservable != null) {
            priceText = priceObservable.get();
          }
        }
        // 0x187 covers all three visibility fields, so layoutState is fetched once for whichever
        // of them is dirty.
        if ((dirtyFlags & 0x187L) != 0x0L) {
          ProcureDetailViewModel.LayoutState layoutState = null;
          if (viewModel != null) {
            layoutState = viewModel.layoutState;
          }
          if ((dirtyFlags & 0x181L) != 0x0L) {
            ObservableField<Integer> titleVisibilityObservable = null;
            if (layoutState != null) {
              titleVisibilityObservable = layoutState.titleVisibility;
            }
            this.updateRegistration(0, titleVisibilityObservable);
            // A missing field and a null value both end as 0 after safeUnbox, which is
            // View.VISIBLE.
            Integer i = 0;
            if (titleVisibilityObservable != null) i = titleVisibilityObservable.get();
            titleVisibility = ViewDataBinding.safeUnbox((i));
          }
          if ((dirtyFlags & 0x182L) != 0x0L) {
            ObservableField<Integer> emptyVisibilityObservable = null;
            if (layoutState != null) {
              emptyVisibilityObservable = layoutState.emptyVisibility;
            }
            this.updateRegistration(1, emptyVisibilityObservable);
            Integer j = 0;
            if (emptyVisibilityObservable != null) j = emptyVisibilityObservable.get();
            emptyVisibility = ViewDataBinding.safeUnbox((j));
          }
          // Example: a change to emptyVisibility alone sets 0x2. Since 0x2 & 0x184 is 0, the
          // bottom-visibility read is skipped and bottomVisibility stays at its default.
          if ((dirtyFlags & 0x184L) == 0x0L) {
            break bindingValues;
          }
          ObservableField<Integer> bottomVisibilityObservable = null;
          if (layoutState != null) {
            bottomVisibilityObservable = layoutState.bottomVisibility;
          }
          this.updateRegistration(2, bottomVisibilityObservable);
          Integer k = 0;
          if (bottomVisibilityObservable != null) {
            k = bottomVisibilityObservable.get();
          }
          bottomVisibility = ViewDataBinding.safeUnbox((k));
        }
      }
      if ((dirtyFlags & 0x1A0L) != 0x0L) {
        ObservableField<String> nameObservable = null;
        if (viewModel != null) {
          nameObservable = viewModel.name;
        }
        this.updateRegistration(5, nameObservable);
        if (nameObservable != null) {
          nameText = nameObservable.get();
        }
      }
      if ((dirtyFlags & 0x1C0L) != 0x0L) {
        ObservableField<String> specificationsObservable = null;
        if (viewModel != null) {
          specificationsObservable = viewModel.specifications;
        }
        this.updateRegistration(6, specificationsObservable);
        if (specificationsObservable != null) {
          specificationsText = specificationsObservable.get();
        }
      }
    }
    // With a null model, the three buttons, both adapters and the scroll listener are all set to
    // null.
    if ((dirtyFlags & 0x180L) != 0x0L) {
      this.btnMinus.setOnClickListener(clickListenerJavaLangObjectNull);
      this.btnMore.setOnClickListener(clickListenerJavaLangObjectNull);
      this.btnSubmit.setOnClickListener(clickListenerJavaLangObjectNull);
      this.listViewTop.setAdapter(keyValueAdapter);
      this.listView.setAdapter(textAdapter);
      this.scrollView.setScrollViewListener(scrollViewListener);
    }
    // One emptyVisibility value drives the bottom bar, the top list and tvUnitTwo together.
    if ((dirtyFlags & 0x182L) != 0x0L) {
      this.bottomBar.setVisibility(emptyVisibility);
      this.listViewTop.setVisibility(emptyVisibility);
      this.tvUnitTwo.setVisibility(emptyVisibility);
    }
    if ((dirtyFlags & 0x184L) != 0x0L) {
      this.msgNumBadge.setVisibility(bottomVisibility);
    }
    // Example: only the title changed, so the dirty bits are 0x8. 0x8 & 0x188 is nonzero, so
    // tvPriceOne gets the new text. 0x190, 0x1A0 and 0x1C0 all mask to 0, so the other texts are
    // left as they are.
    if ((dirtyFlags & 0x188L) != 0x0L) {
      TextViewBindingAdapter.setText(this.tvPriceOne, titleText);
    }
    if ((dirtyFlags & 0x181L) != 0x0L) {
      this.tvPriceOne.setVisibility(titleVisibility);
    }
    if ((dirtyFlags & 0x1A0L) != 0x0L) {
      // The name goes into tvTitleOne, while the price goes into tvUnitOne and the specifications
      // into tvUnitThree below.
      TextViewBindingAdapter.setText(this.tvTitleOne, nameText);
    }
    if ((dirtyFlags & 0x190L) != 0x0L) {
      TextViewBindingAdapter.setText(this.tvUnitOne, priceText);
    }
    if ((dirtyFlags & 0x1C0L) != 0x0L) {
      TextViewBindingAdapter.setText(this.tvUnitThree, specificationsText);
    }
  }

  public void invalidateAll() {
    synchronized (this) {
      // 0x100 is part of every mask above, so the next pass reads and applies everything.
      this.dirtyFlags = 256L;
    }
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // There are no included bindings here, so only this binding's own bits count.
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int n, final Object o, final int n2) {
    // Slot ids match the updateRegistration calls: 0 to 2 are the title, empty and bottom
    // visibility fields, 3 is the title, 4 the price, 5 the name and 6 the specifications.
    switch (n) {
      default: {
        return false;
      }
      case 0: {
        return this.onChangeCountOne((ObservableField<Integer>) o, n2);
      }
      case 1: {
        return this.onChangeCountTwo((ObservableField<Integer>) o, n2);
      }
      case 2: {
        return this.onChangeCountThree((ObservableField<Integer>) o, n2);
      }
      case 3: {
        return this.onChangeTitleText((ObservableField<String>) o, n2);
      }
      case 4: {
        return this.onChangePriceText((ObservableField<String>) o, n2);
      }
      case 5: {
        return this.onChangeNameText((ObservableField<String>) o, n2);
      }
      case 6: {
        return this.onChangeSpecificationsText((ObservableField<String>) o, n2);
      }
    }
  }

  private boolean onChangeCountOne(final ObservableField<Integer> m, final int n) {
    // Only property id 0 sets the bit; any other id is reported as unhandled. The same rule holds
    // in the six handlers below.
    if (n == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 2, the bottom visibility, maps to bit 0x4, while slot 1 in onChangeCountTwo maps to 0x2.
   */
  private boolean onChangeCountThree(final ObservableField<Integer> m, final int n) {
    if (n == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeCountTwo(final ObservableField<Integer> m, final int n) {
    if (n == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 5 maps to 0x20; price, specifications and title below map to 0x10, 0x40 and 0x8.
   */
  private boolean onChangeNameText(final ObservableField<String> m, final int n) {
    if (n == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangePriceText(final ObservableField<String> m, final int n) {
    if (n == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeSpecificationsText(final ObservableField<String> m, final int n) {
    if (n == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeTitleText(final ObservableField<String> m, final int n) {
    if (n == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(final int n, final Object o) {
    boolean b = true;
    // Only variable id 101 is accepted; any other id returns false, so the caller knows it was not
    // bound.
    if (101 == n) {
      this.setViewModel((ProcureDetailViewModel) o);
      return b;
    }
    b = false;
    return b;
  }

  public void setViewModel(final ProcureDetailViewModel viewModel) {
    this.viewModel = viewModel;
    // The bit is ORed in so pending field bits survive. notifyPropertyChanged then reports id 101,
    // and requestRebind schedules executeBindings.
    synchronized (this) {
      this.dirtyFlags |= 0x80L;
    }
    this.notifyPropertyChanged(101);
    super.requestRebind();
  }

  public static class DrugDetailClickListener implements View.OnClickListener {
    private ProcureDetailViewModel viewModel;

    /**
     * Returns null for a null model, so the three buttons end up with no listener.
     */
    public DrugDetailClickListener setViewModel(final ProcureDetailViewModel viewModel) {
      this.viewModel = viewModel;
      if (viewModel == null) {
        return null;
      }
      return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
      this.viewModel.onClick(view);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
  }
}
