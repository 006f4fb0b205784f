/*
 * Binds an order detail screen's views to an OrderDetailViewModel2 and keeps them in step with the
 * view model's observable fields. The constructor pulls every view out of the inflated hierarchy
 * through mapBindings and then marks everything dirty. setViewModel, or a change on any registered
 * observable, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object lock, re-reads only the fields they cover, re-registers what
 * it read and pushes text, visibility and click listeners onto the views. The included title bar
 * binding is invalidated, checked and executed alongside this one, and ViewModelClickListener
 * forwards clicks to the view model before recording them with the analytics helper.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.viewModel.OrderDetailViewModel2;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Bits 0x1 to 0x80000 of mDirtyFlags belong to local field ids 0 to 19 (bit = 1 << id). 0x100000
 * marks a new view model and 0x200000 marks invalidate-all. Every mask tested in executeBindings
 * contains 0x300000, so either of those two bits reruns that part.
 */
public
class OrderDetailBinding3 extends android.databinding.ViewDataBinding {
	/**
	 * Sized 29, the same count passed to mapBindings, so slots 0 to 28 cover the root, the bound
	 * views, the include and the views found by id.
	 */
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(29);
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// The root, slot 0, holds one include of layout_title placed at slot 19 of the bindings
		// array, which the constructor casts to LayoutTitleBinding.
		sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {19}, new int[] {R.layout.layout_title});
		// Views with no binding expression are found by resource id instead; each id maps to its
		// slot, 20 to 28, in the bindings array.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.img_link_location, 20);
		sViewsWithIds.put(R.id.message_image, 21);
		sViewsWithIds.put(R.id.right_image, 22);
		sViewsWithIds.put(R.id.lv_drugs, 23);
		sViewsWithIds.put(R.id.lv_moneys, 24);
		sViewsWithIds.put(R.id.peisong_list, 25);
		sViewsWithIds.put(R.id.fapiao_list, 26);
		sViewsWithIds.put(R.id.frame_bottom, 27);
		sViewsWithIds.put(R.id.linear_order, 28);
	}
	/**
	 * The views in slots 20 to 28 (these list views, the image views, frameBottom and linearOrder)
	 * never receive values from executeBindings; they are only exposed as public fields.
	 */
	public final MyListView fapiaoList;
	public final RelativeLayout actionLayout;
	public final LinearLayout frameBottom;
	public final ImageView imgLinkLocation;
	/**
	 * Its view model comes from viewModel.titleBar, and its own bindings run at the end of
	 * executeBindings.
	 */
	public final LayoutTitleBinding layoutTitle;
	public final LinearLayout linearOrder;
    public final EmptyDataLayout emptyDataLayout;
	public final MyListView lvDrugs;
	public final MyListView lvMoneys;
	public final ImageView messageImage;
	public final RelativeLayout deliveryLayout;
	public final TextView tvRemark;
	public final MyListView peisongList;
	public final RelativeLayout invoiceLayout;
	public final ImageView rightImage;
	public final ScrollView scrollView;
	public final TextView tvFee;
	public final TextView tvDiscount;
	public final TextView tvFreight;
	public final TextView tvTotalCount;
	public final TextView tvNote;
	// views
    private final RelativeLayout rootLayout;
	/**
	 * Private views are written only by executeBindings: tvPatientName, tvStatus, tvAddress,
	 * tvPhone and tvOrderNo take people, statusDesc, fullAddress, contact and osn.
	 */
	private final TextView tvPatientName;
	private final TextView tvStatus;
	private final TextView tvAddress;
	private final TextView tvPhone;
	private final TextView tvOrderNo;
	/**
	 * tvPrice shows sellerName and tvCount shows addTime, whatever the field names suggest.
	 */
	private final TextView tvPrice;
	private final TextView tvCount;
	// variables
    private OrderDetailViewModel2 mViewModel;
    /**
     * Created lazily on the first bind with a non-null view model and reused for every later view
     * model, so actionLayout and deliveryLayout share one instance.
     */
    private ViewModelClickListener mClickListener;

	/**
	 * The 20 passed to the superclass is the number of local observable ids, 0 to 19, that
	 * onFieldChange handles.
	 */
	public OrderDetailBinding3(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 20);
		final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
		this.fapiaoList = (MyListView) bindings[26];
		this.actionLayout = (RelativeLayout) bindings[12];
		// Clearing the tag removes the marker that mapBindings used to locate this view, leaving
		// the tag free for other use; each bound view below gets the same treatment.
		this.actionLayout.setTag(null);
		this.frameBottom = (LinearLayout) bindings[27];
		this.imgLinkLocation = (ImageView) bindings[20];
		this.layoutTitle = (LayoutTitleBinding) bindings[19];
        this.setContainedBinding(this.layoutTitle);
		this.linearOrder = (LinearLayout) bindings[28];
        // emptyDataLayout and scrollView are driven by two separate flags,
        // statusFlags.errorVisible and statusFlags.contentVisible, so both or neither can be shown
        // at once.
        this.emptyDataLayout = (EmptyDataLayout) bindings[1];
        this.emptyDataLayout.setTag(null);
		this.lvDrugs = (MyListView) bindings[23];
		this.lvMoneys = (MyListView) bindings[24];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
		this.tvPatientName = (TextView) bindings[14];
        this.tvPatientName.setTag(null);
		this.tvStatus = (TextView) bindings[15];
        this.tvStatus.setTag(null);
		this.tvAddress = (TextView) bindings[16];
        this.tvAddress.setTag(null);
		this.tvPhone = (TextView) bindings[17];
        this.tvPhone.setTag(null);
		this.tvOrderNo = (TextView) bindings[18];
        this.tvOrderNo.setTag(null);
		this.tvPrice = (TextView) bindings[3];
        this.tvPrice.setTag(null);
		this.tvCount = (TextView) bindings[4];
        this.tvCount.setTag(null);
		this.messageImage = (ImageView) bindings[21];
		this.deliveryLayout = (RelativeLayout) bindings[9];
		this.deliveryLayout.setTag(null);
		this.tvRemark = (TextView) bindings[10];
		this.tvRemark.setTag(null);
        this.peisongList = (MyListView) bindings[25];
		this.invoiceLayout = (RelativeLayout) bindings[5];
		this.invoiceLayout.setTag(null);
		this.rightImage = (ImageView) bindings[22];
        this.scrollView = (ScrollView) bindings[2];
        this.scrollView.setTag(null);
		this.tvFee = (TextView) bindings[11];
		this.tvFee.setTag(null);
		this.tvDiscount = (TextView) bindings[13];
		this.tvDiscount.setTag(null);
		this.tvFreight = (TextView) bindings[8];
		this.tvFreight.setTag(null);
		this.tvTotalCount = (TextView) bindings[6];
		this.tvTotalCount.setTag(null);
		this.tvNote = (TextView) bindings[7];
		this.tvNote.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Must come after layoutTitle is assigned, because invalidateAll calls
        // layoutTitle.invalidateAll(). It also replaces the all-ones initial flag value with the
        // single invalidate-all bit.
        invalidateAll();
	}
    /**
     * Assigns rather than ORs the flag. Earlier bits can be dropped because 0x200000 lies inside
     * every mask executeBindings tests, so the next pass rereads every field. The title binding is
     * invalidated too, and a rebind is requested instead of binding immediately.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        this.layoutTitle.invalidateAll();
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the lock, since observable handlers set them under the same
        // lock. Work pending in the title binding also counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the id of the view model variable, the same id passed to notifyPropertyChanged in
        // setViewModel. A value of another type throws ClassCastException at the cast.
        if (101 == variableId) {
            setViewModel((OrderDetailViewModel2) variable);
        }
        else {
            // Any other id is left unhandled, and the caller sees false.
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * A null view model is accepted. The next pass then sets every text to null, drops every
     * observable registration and removes both click listeners. Visibility falls back to 0
     * (View.VISIBLE) for actionLayout, tvOrderNo, deliveryLayout and invoiceLayout, and to GONE
     * for emptyDataLayout and scrollView.
     */
    public void setViewModel(OrderDetailViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // This bit alone is enough to reread everything, since every mask in executeBindings
            // contains it.
            mDirtyFlags |= 0x100000L;
        }
        // Lets anything observing this binding learn that variable 101 changed.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the first argument of updateRegistration in executeBindings, so each
        // observable's change lands on its own handler. The casts are unchecked, and an unknown id
        // reports no change.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelPeople((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
        case 2 :
            return onChangeViewModelDescribe((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeViewModelButtonDescribeVisibility((ObservableField<Integer>) object, fieldId);
        case 4 :
            return onChangeViewModelLogTime((ObservableField<String>) object, fieldId);
        case 5 :
            return onChangeViewModelStatusFlagsErrorVisible((ObservableField<Integer>) object, fieldId);
        case 6 :
            return onChangeViewModelLogInfo((ObservableField<String>) object, fieldId);
        case 7 :
            return onChangeViewModelNoteVisibility((ObservableField<Integer>) object, fieldId);
        case 8 :
            return onChangeViewModelAddTime((ObservableField<String>) object, fieldId);
        case 9 :
            return onChangeViewModelPayMethod((ObservableField<String>) object, fieldId);
        case 10 :
            return onChangeViewModelLogVisibility((ObservableField<Integer>) object, fieldId);
        case 11 :
            return onChangeViewModelAddressVisibility((ObservableInt) object, fieldId);
        case 12 :
            return onChangeViewModelFullAddress((ObservableField<String>) object, fieldId);
        case 13 :
            return onChangeViewModelOsn((ObservableField<String>) object, fieldId);
        case 14 :
            return onChangeViewModelStatusFlagsContentVisible((ObservableField<Integer>) object, fieldId);
        case 15 :
            return onChangeViewModelContact((ObservableField<String>) object, fieldId);
        case 16 :
            return onChangeViewModelButtonDescribe((ObservableField<String>) object, fieldId);
        case 17 :
            return onChangeViewModelStatusDesc((ObservableField<String>) object, fieldId);
        case 18 :
            return onChangeViewModelNote((ObservableField<String>) object, fieldId);
        case 19 :
            return onChangeViewModelSellerName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows one pattern. fieldId 0 means the observable's whole value
     * changed, so the bit 1 << localFieldId is set (id 0 gives 0x1, id 12 gives 0x1000) and true
     * asks for a rebind. Any other fieldId is ignored and returns false.
     */
    private boolean onChangeViewModelPeople(ObservableField<String> ViewModelPeople, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, a bit the top mask 0x3ffffd leaves out, so a title bar change alone rereads no
     * view-model field here; only executeBindingsOn at the end of the pass acts on it.
     */
    private boolean onChangeLayoutTitle(LayoutTitleBinding LayoutTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescribe(ObservableField<String> ViewModelDescribe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonDescribeVisibility(ObservableField<Integer> ViewModelButtonDescribeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogTime(ObservableField<String> ViewModelLogTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 belongs to statusFlags.errorVisible, a field one level below the view model, registered
     * inside the statusFlags block of executeBindings.
     */
    private boolean onChangeViewModelStatusFlagsErrorVisible(ObservableField<Integer> ViewModelStatusFlagsErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogInfo(ObservableField<String> ViewModelLogInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoteVisibility(ObservableField<Integer> ViewModelNoteVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddTime(ObservableField<String> ViewModelAddTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayMethod(ObservableField<String> ViewModelPayMethod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogVisibility(ObservableField<Integer> ViewModelLogVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * addressVisibility is an ObservableInt rather than an ObservableField, so its value later
     * arrives as a plain int with no unboxing step.
     */
    private boolean onChangeViewModelAddressVisibility(ObservableInt ViewModelAddressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFullAddress(ObservableField<String> ViewModelFullAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOsn(ObservableField<String> ViewModelOsn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 joins 0x20 in the statusFlags block mask 0x304020, so a change to either flag
     * rereads statusFlags itself before reading the flag.
     */
    private boolean onChangeViewModelStatusFlagsContentVisible(ObservableField<Integer> ViewModelStatusFlagsContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContact(ObservableField<String> ViewModelContact, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonDescribe(ObservableField<String> ViewModelButtonDescribe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusDesc(ObservableField<String> ViewModelStatusDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNote(ObservableField<String> ViewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19 is the last local id, which matches the 20 passed to the superclass constructor.
     */
    private boolean onChangeViewModelSellerName(ObservableField<String> ViewModelSellerName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Rebinds only what the pending bits cover, reading each needed observable once and writing
     * each view once. All values are first read into locals and then applied to views, so a view
     * whose input bit is clear keeps its current value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a change that arrives during
            // this pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one view model even if setViewModel runs meanwhile.
        OrderDetailViewModel2 viewModel = mViewModel;
        ObservableField<String> viewModelPeople = null;
        java.lang.String viewModelPeopleGet = null;
        ObservableField<String> viewModelDescribe = null;
        java.lang.String viewModelDescribeGet = null;
        ObservableField<Integer> viewModelButtonDescribeVisibility = null;
        java.lang.Integer viewModelButtonDescribeVisibilityGet = null;
        int viewModelButtonDescribeVisibilityValue = 0;
        ObservableField<String> viewModelLogTime = null;
        java.lang.String viewModelLogTimeGet = null;
        ObservableField<String> viewModelLogInfo = null;
        java.lang.String viewModelLogInfoGet = null;
        ObservableField<Integer> viewModelNoteVisibility = null;
        java.lang.Integer viewModelNoteVisibilityGet = null;
        int viewModelNoteVisibilityValue = 0;
        TitleBarViewModel viewModelTitleBar = null;
        ViewModelClickListener viewModelClickListener = null;
        ObservableField<String> viewModelAddTime = null;
        java.lang.String viewModelAddTimeGet = null;
        ObservableField<String> viewModelPayMethod = null;
        java.lang.String viewModelPayMethodGet = null;
        ObservableField<Integer> viewModelLogVisibility = null;
        java.lang.Integer viewModelLogVisibilityGet = null;
        int viewModelLogVisibilityValue = 0;
        ObservableInt viewModelAddressVisibility = null;
        int viewModelAddressVisibilityGet = 0;
        ObservableField<String> viewModelFullAddress = null;
        java.lang.String viewModelFullAddressGet = null;
        OrderDetailViewModel2.OrderStatusFlags viewModelStatusFlags = null;
        ObservableField<Integer> viewModelStatusFlagsErrorVisible = null;
        java.lang.Integer viewModelStatusFlagsErrorVisibleGet = null;
        boolean viewModelStatusFlagsErrorVisibleInt0 = false;
        int viewModelStatusFlagsErrorVisibleViewGoneViewVisible = 0;
        ObservableField<Integer> viewModelStatusFlagsContentVisible = null;
        java.lang.Integer viewModelStatusFlagsContentVisibleGet = null;
        boolean viewModelStatusFlagsContentVisibleInt0 = false;
        int viewModelStatusFlagsContentVisibleViewGoneViewVisible = 0;
        ObservableField<String> viewModelOsn = null;
        java.lang.String viewModelOsnGet = null;
        ObservableField<String> viewModelContact = null;
        java.lang.String viewModelContactGet = null;
        ObservableField<String> viewModelButtonDescribe = null;
        java.lang.String viewModelButtonDescribeGet = null;
        ObservableField<String> viewModelStatusDesc = null;
        java.lang.String viewModelStatusDescGet = null;
        ObservableField<String> viewModelNote = null;
        java.lang.String viewModelNoteGet = null;
        ObservableField<String> viewModelSellerName = null;
        java.lang.String viewModelSellerNameGet = null;

        // 0x3ffffd covers every observable bit except the title bar's 0x2, plus the view-model and
        // invalidate-all bits. If only 0x2 is set, no field is read and only the included binding
        // runs at the end.
        if ((dirtyFlags & 0x3ffffdL) != 0) {
            // 0x300001 is people's bit 0x1 plus 0x300000, so this block runs when people changed,
            // when a new view model arrived or on invalidate-all; every block below uses the same
            // shape.
            if ((dirtyFlags & 0x300001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.people
                        viewModelPeople = viewModel.people;
                    }
                    // Called even when the field is null. It moves the listener for id 0 onto the
                    // current observable or drops it, so a replaced view model's field stops
                    // reaching this binding.
                    updateRegistration(0, viewModelPeople);


                    if (viewModelPeople != null) {
                        // read viewModel.people.get()
                        viewModelPeopleGet = viewModelPeople.get();
                    }
            }
            if ((dirtyFlags & 0x300004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.describe
                        viewModelDescribe = viewModel.describe;
                    }
                    updateRegistration(2, viewModelDescribe);


                    if (viewModelDescribe != null) {
                        // read viewModel.describe.get()
                        viewModelDescribeGet = viewModelDescribe.get();
                    }
            }
            if ((dirtyFlags & 0x300008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonDescribeVisibility
                        viewModelButtonDescribeVisibility = viewModel.buttonDescribeVisibility;
                    }
                    updateRegistration(3, viewModelButtonDescribeVisibility);


                    if (viewModelButtonDescribeVisibility != null) {
                        // read viewModel.buttonDescribeVisibility.get()
                        viewModelButtonDescribeVisibilityGet = viewModelButtonDescribeVisibility.get();
                    }


                    // safeUnbox turns a null Integer into 0, which equals View.VISIBLE, so a
                    // missing value shows actionLayout rather than hiding it.
                    viewModelButtonDescribeVisibilityValue = android.databinding.ViewDataBinding.safeUnbox(viewModelButtonDescribeVisibilityGet);
            }
            if ((dirtyFlags & 0x300010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logTime
                        viewModelLogTime = viewModel.logTime;
                    }
                    updateRegistration(4, viewModelLogTime);


                    if (viewModelLogTime != null) {
                        // read viewModel.logTime.get()
                        viewModelLogTimeGet = viewModelLogTime.get();
                    }
            }
            if ((dirtyFlags & 0x300040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logInfo
                        viewModelLogInfo = viewModel.logInfo;
                    }
                    updateRegistration(6, viewModelLogInfo);


                    if (viewModelLogInfo != null) {
                        // read viewModel.logInfo.get()
                        viewModelLogInfoGet = viewModelLogInfo.get();
                    }
            }
            if ((dirtyFlags & 0x300080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noteVisibility
                        viewModelNoteVisibility = viewModel.noteVisibility;
                    }
                    updateRegistration(7, viewModelNoteVisibility);


                    if (viewModelNoteVisibility != null) {
                        // read viewModel.noteVisibility.get()
                        viewModelNoteVisibilityGet = viewModelNoteVisibility.get();
                    }


                    // The same null-to-0 rule applies, and this value later sets the visibility of
                    // tvOrderNo, not of tvNote.
                    viewModelNoteVisibilityValue = android.databinding.ViewDataBinding.safeUnbox(viewModelNoteVisibilityGet);
            }
            if ((dirtyFlags & 0x300000L) != 0) {


                // titleBar and the listener are not observable, so they are refreshed only on a
                // new view model or invalidate-all. Reassigning viewModel.titleBar later has no
                // effect until then.
                if (viewModel != null) {
                    // read viewModel.titleBar
                    viewModelTitleBar = viewModel.titleBar;
                    // read viewModel::onClick
                    if (mClickListener == null) {
                        mClickListener = new ViewModelClickListener();
                    }
                    viewModelClickListener = mClickListener;
                    // Points the shared listener at the current view model and keeps the same
                    // instance, which is then attached to both layouts.
                    viewModelClickListener = viewModelClickListener.setViewModel(viewModel);
                }
            }
            if ((dirtyFlags & 0x300100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addTime
                        viewModelAddTime = viewModel.addTime;
                    }
                    updateRegistration(8, viewModelAddTime);


                    if (viewModelAddTime != null) {
                        // read viewModel.addTime.get()
                        viewModelAddTimeGet = viewModelAddTime.get();
                    }
            }
            if ((dirtyFlags & 0x300200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.payMethod
                        viewModelPayMethod = viewModel.payMethod;
                    }
                    updateRegistration(9, viewModelPayMethod);


                    if (viewModelPayMethod != null) {
                        // read viewModel.payMethod.get()
                        viewModelPayMethodGet = viewModelPayMethod.get();
                    }
            }
            if ((dirtyFlags & 0x300400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logVisibility
                        viewModelLogVisibility = viewModel.logVisibility;
                    }
                    updateRegistration(10, viewModelLogVisibility);


                    if (viewModelLogVisibility != null) {
                        // read viewModel.logVisibility.get()
                        viewModelLogVisibilityGet = viewModelLogVisibility.get();
                    }


                    // Null becomes 0 (View.VISIBLE), and this value controls deliveryLayout.
                    viewModelLogVisibilityValue = android.databinding.ViewDataBinding.safeUnbox(viewModelLogVisibilityGet);
            }
            if ((dirtyFlags & 0x300800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addressVisibility
                        viewModelAddressVisibility = viewModel.addressVisibility;
                    }
                    updateRegistration(11, viewModelAddressVisibility);


                    // ObservableInt.get() already yields an int. The default 0, used when the view
                    // model or field is null, shows invoiceLayout.
                    if (viewModelAddressVisibility != null) {
                        // read viewModel.addressVisibility.get()
                        viewModelAddressVisibilityGet = viewModelAddressVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x301000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fullAddress
                        viewModelFullAddress = viewModel.fullAddress;
                    }
                    updateRegistration(12, viewModelFullAddress);


                    if (viewModelFullAddress != null) {
                        // read viewModel.fullAddress.get()
                        viewModelFullAddressGet = viewModelFullAddress.get();
                    }
            }
            // 0x304020 combines the bits of the two flags below, errorVisible 0x20 and
            // contentVisible 0x4000. statusFlags itself is not observed, so replacing that object
            // is seen only on a new view model or invalidate-all.
            if ((dirtyFlags & 0x304020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusFlags
                        viewModelStatusFlags = viewModel.statusFlags;
                    }


                if ((dirtyFlags & 0x300020L) != 0) {

                        if (viewModelStatusFlags != null) {
                            // read viewModel.statusFlags.errorVisible
                            viewModelStatusFlagsErrorVisible = viewModelStatusFlags.errorVisible;
                        }
                        // Registered even when statusFlags is null, so the previous listener for
                        // id 5 is released.
                        updateRegistration(5, viewModelStatusFlagsErrorVisible);


                        if (viewModelStatusFlagsErrorVisible != null) {
                            // read viewModel.statusFlags.errorVisible.get()
                            viewModelStatusFlagsErrorVisibleGet = viewModelStatusFlagsErrorVisible.get();
                        }


                        // The Integer is treated as a flag here, not as a visibility constant. For
                        // example, a stored 8 (the value of View.GONE) gives false and so shows
                        // emptyDataLayout.
                        viewModelStatusFlagsErrorVisibleInt0 = android.databinding.ViewDataBinding.safeUnbox(viewModelStatusFlagsErrorVisibleGet) == 0;

                    if((dirtyFlags & 0x300020L) != 0) {
                        if(viewModelStatusFlagsErrorVisibleInt0) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }


                    // a value of 0 hides the view
                    viewModelStatusFlagsErrorVisibleViewGoneViewVisible = viewModelStatusFlagsErrorVisibleInt0 ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                // Same rule for contentVisible, which drives scrollView: null or 0 hides
                // it, any other value shows it.
                if ((dirtyFlags & 0x304000L) != 0) {

                        if (viewModelStatusFlags != null) {
                            // read viewModel.statusFlags.contentVisible
                            viewModelStatusFlagsContentVisible = viewModelStatusFlags.contentVisible;
                        }
                        updateRegistration(14, viewModelStatusFlagsContentVisible);


                        if (viewModelStatusFlagsContentVisible != null) {
                            // read viewModel.statusFlags.contentVisible.get()
                            viewModelStatusFlagsContentVisibleGet = viewModelStatusFlagsContentVisible.get();
                        }


                        // Evaluated only when 0x4000, 0x100000 or 0x200000 is set. When it is
                        // skipped, the local stays false, but the scrollView write below is
                        // skipped under the same mask.
                        viewModelStatusFlagsContentVisibleInt0 = android.databinding.ViewDataBinding.safeUnbox(viewModelStatusFlagsContentVisibleGet) == 0;

                    if((dirtyFlags & 0x304000L) != 0) {
                        if(viewModelStatusFlagsContentVisibleInt0) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }


                    // a value of 0 hides the view
                    viewModelStatusFlagsContentVisibleViewGoneViewVisible = viewModelStatusFlagsContentVisibleInt0 ? android.view.View.GONE : android.view.View.VISIBLE;
                }
            }
            // osn has its own bit, 0x2000, separate from noteVisibility's 0x80, so the text and
            // the visibility of tvOrderNo update independently.
            if ((dirtyFlags & 0x302000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.osn
                        viewModelOsn = viewModel.osn;
                    }
                    updateRegistration(13, viewModelOsn);


                    if (viewModelOsn != null) {
                        // read viewModel.osn.get()
                        viewModelOsnGet = viewModelOsn.get();
                    }
            }
            if ((dirtyFlags & 0x308000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contact
                        viewModelContact = viewModel.contact;
                    }
                    updateRegistration(15, viewModelContact);


                    if (viewModelContact != null) {
                        // read viewModel.contact.get()
                        viewModelContactGet = viewModelContact.get();
                    }
            }
            if ((dirtyFlags & 0x310000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonDescribe
                        viewModelButtonDescribe = viewModel.buttonDescribe;
                    }
                    updateRegistration(16, viewModelButtonDescribe);


                    if (viewModelButtonDescribe != null) {
                        // read viewModel.buttonDescribe.get()
                        viewModelButtonDescribeGet = viewModelButtonDescribe.get();
                    }
            }
            if ((dirtyFlags & 0x320000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusDesc
                        viewModelStatusDesc = viewModel.statusDesc;
                    }
                    updateRegistration(17, viewModelStatusDesc);


                    if (viewModelStatusDesc != null) {
                        // read viewModel.statusDesc.get()
                        viewModelStatusDescGet = viewModelStatusDesc.get();
                    }
            }
            if ((dirtyFlags & 0x340000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.note
                        viewModelNote = viewModel.note;
                    }
                    updateRegistration(18, viewModelNote);


                    if (viewModelNote != null) {
                        // read viewModel.note.get()
                        viewModelNoteGet = viewModelNote.get();
                    }
            }
            if ((dirtyFlags & 0x380000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sellerName
                        viewModelSellerName = viewModel.sellerName;
                    }
                    updateRegistration(19, viewModelSellerName);


                    if (viewModelSellerName != null) {
                        // read viewModel.sellerName.get()
                        viewModelSellerNameGet = viewModelSellerName.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x300000L) != 0) {

            // Each write below is guarded by the same mask as the read that produced its local, so
            // a local still at its default value is never applied to a view.
            this.actionLayout.setOnClickListener(viewModelClickListener);
            // Hands the title bar its model; the included binding applies it in its own pass at
            // executeBindingsOn below.
            this.layoutTitle.setViewModel(viewModelTitleBar);
            // Both layouts share one listener, so a click on either reaches viewModel.onClick with
            // the clicked view as its argument.
            this.deliveryLayout.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x300008L) != 0) {

            // actionLayout takes the integer directly as a visibility value, unlike the flag-style
            // errorVisible.
            this.actionLayout.setVisibility(viewModelButtonDescribeVisibilityValue);
        }
        if ((dirtyFlags & 0x300020L) != 0) {

            this.emptyDataLayout.setVisibility(viewModelStatusFlagsErrorVisibleViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x300001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPatientName, viewModelPeopleGet);
        }
        if ((dirtyFlags & 0x320000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, viewModelStatusDescGet);
        }
        if ((dirtyFlags & 0x301000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, viewModelFullAddressGet);
        }
        if ((dirtyFlags & 0x308000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, viewModelContactGet);
        }
        if ((dirtyFlags & 0x302000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNo, viewModelOsnGet);
        }
        if ((dirtyFlags & 0x300080L) != 0) {

            // tvOrderNo gets its text from osn and its visibility from noteVisibility.
            this.tvOrderNo.setVisibility(viewModelNoteVisibilityValue);
        }
        if ((dirtyFlags & 0x380000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, viewModelSellerNameGet);
        }
        if ((dirtyFlags & 0x300100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, viewModelAddTimeGet);
        }
        if ((dirtyFlags & 0x300400L) != 0) {

            this.deliveryLayout.setVisibility(viewModelLogVisibilityValue);
        }
        if ((dirtyFlags & 0x340000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, viewModelNoteGet);
        }
        if ((dirtyFlags & 0x300800L) != 0) {

            // invoiceLayout's visibility comes straight from the ObservableInt value.
            this.invoiceLayout.setVisibility(viewModelAddressVisibilityGet);
        }
        if ((dirtyFlags & 0x304000L) != 0) {

            // scrollView is GONE while contentVisible is null or 0.
            this.scrollView.setVisibility(viewModelStatusFlagsContentVisibleViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x300200L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFee, viewModelPayMethodGet);
        }
        if ((dirtyFlags & 0x300004L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDiscount, viewModelDescribeGet);
        }
        if ((dirtyFlags & 0x300040L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFreight, viewModelLogInfoGet);
        }
        if ((dirtyFlags & 0x300010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalCount, viewModelLogTimeGet);
        }
        if ((dirtyFlags & 0x310000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote, viewModelButtonDescribeGet);
        }
        // Runs last, so the title binding sees the titleBar assigned earlier in this same pass.
        executeBindingsOn(this.layoutTitle);
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * onClick relies on this field being set, and it is: the binding attaches the listener
         * only after calling setViewModel with a non-null view model.
         */
        private OrderDetailViewModel2 viewModel;
        /**
         * Returning null for a null view model lets a caller pass the result straight to
         * setOnClickListener to clear a view's listener.
         */
        public ViewModelClickListener setViewModel(OrderDetailViewModel2 viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The view model handles the click first and tracking runs afterwards, so if onClick
            // throws, the click is not tracked.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
