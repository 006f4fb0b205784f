package com.sollavex.myclinic.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.BackGoodsViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;

/**
 * Binds a BackGoodsViewModel to one product row. View model fields map to differently named views:
 * manufacture to titleText, specifications to tagText, pic to productImage, buyNumber to
 * stockText, goodsName to nameText, price to descText, sendInfo to priceText and note to unitText.
 * The local variable names in c() follow the view names, not the fields.
 */
public class ProductItemBinding2 extends android.databinding.r {
   
    private static final android.databinding.r.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 9 to 11 are found by view id rather than by tag. They extend the tagged indices
        // 0 to 8, so the view count passed below must be at least 12.
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.topline, 10);
        sViewsWithIds.put(R.id.ll_goog_name, 11);
    }
    private final LinearLayout containerLayout;
    public final View lineView;
    public final ImageView productImage;
    private final TextView stockText;
    private final TextView priceText;
    private final TextView unitText;

    public final TextView nameText;
    public final TextView descText;
    public final TextView titleText;
    public final TextView tagText;
    public final View topLine;
    public final LinearLayout googNameLayout;
    private BackGoodsViewModel viewModel;
 
    /**
     * Starts with all bits set so d() reports pending work before j() runs. The bit layout is
     * listed in the flag mapping at the end of the class.
     */
    private long dirtyFlags = -1L;

    public ProductItemBinding2(android.databinding.f bindingComponent, View root) {
        // 8 matches the eight local field ids 0 to 7 handled in a(int, Object, int) and passed to
        // a(n, …) in c().
        super(bindingComponent, root, 8);
        // 12 must stay one above the highest index used, which is 11.
        final Object[] bindings = a(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.productImage = (ImageView) bindings[1];
        this.productImage.setTag(null);
        this.lineView = (View) bindings[9];
        this.googNameLayout=(LinearLayout)bindings[11];
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);

        this.stockText = (TextView) bindings[4];
        this.stockText.setTag(null);
        this.priceText = (TextView) bindings[7];
        this.priceText.setTag(null);
        this.unitText = (TextView) bindings[8];
        this.unitText.setTag(null);
        this.topLine = (View) bindings[10];
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.descText = (TextView) bindings[3];
        this.descText.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.tagText = (TextView) bindings[6];
        this.tagText.setTag(null);

        a(root);
        j();
    }

    /**
     * Assigns only the invalidate-all bit 0x200. Dropping other pending bits loses nothing,
     * because every mask in c() includes 0x200.
     */
    public void j() {
        synchronized(this) {
                dirtyFlags = 0x200L;
        }
        f();
    }
    
    @Override
    public boolean d() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean a(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 55 is the view model. Any other id returns false and leaves the binding
        // unchanged.
        if (55 == variableId) {
            setViewModel((BackGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setViewModel(BackGoodsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every 0x3xx mask in c(), so a new view model refreshes all eight
            // views.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(55);
        super.f();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((android.databinding.m<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPrice((android.databinding.m<String>) object, fieldId);
            case 2 :
                return onChangeViewModelStock((android.databinding.m<String>) object, fieldId);
            case 3 :
                return onChangeViewModelUnit((android.databinding.m<String>) object, fieldId);
            case 4 :
                return onChangeViewModelDesc((android.databinding.m<String>) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((android.databinding.m<String>) object, fieldId);
            case 6 :
                return onChangeViewModelTag((android.databinding.m<String>) object, fieldId);
            case 7 :
                return onChangeViewModelNote((android.databinding.m<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(android.databinding.m<String> ViewModelName, int fieldId) {
        // Only fieldId 0 marks a field dirty. Any other fieldId is ignored and reported as false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(android.databinding.m<String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStock(android.databinding.m<String> ViewModelStock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnit(android.databinding.m<String> ViewModelUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesc(android.databinding.m<String> ViewModelDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.m<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTag(android.databinding.m<String> ViewModelTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNote(android.databinding.m<String> ViewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void c() {
        // Flags are copied and cleared under the lock. A change arriving while views update then
        // sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTagGet = null;
        java.lang.String viewModelNoteGet = null;
        java.lang.String viewModelNameGet = null;
        java.lang.String viewModelPriceGet = null;
        android.databinding.m<java.lang.String> viewModelStock = null;
        android.databinding.m<java.lang.String> viewModelUnit = null;
        android.databinding.m<java.lang.String> viewModelDesc = null;
        android.databinding.m<java.lang.String> viewModelTagJavaLangStringViewModelNoteJava = null;
        android.databinding.m<java.lang.String> viewModelName = null;
        android.databinding.m<java.lang.String> viewModelPrice = null;
        android.databinding.m<java.lang.String> viewModelNote = null;
        java.lang.String viewModelStockGet = null;
        java.lang.String viewModelUnitGet = null;
        java.lang.String viewModelDescGet = null;
        // Reads the view model once, so a concurrent setViewModel cannot swap it partway through a
        // pass.
        BackGoodsViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitleGet = null;
        android.databinding.m<java.lang.String> viewModelTitle = null;

        // 0x3ff covers all ten flags, 0x1 through 0x200.
        if ((dirtyFlags & 0x3ffL) != 0) {


                // 0x301 is manufacture (0x1), view model (0x100) or invalidate all (0x200). The
                // other blocks differ only in the low bit: 0x302 for specifications through 0x380
                // for note.
                if ((dirtyFlags & 0x301L) != 0) {

                        // With a null view model, each field and its value stay null, and the
                        // views are still updated with null.
                        if (viewModel != null) {
                            viewModelName = viewModel.manufacture;
                        }
                        a(0, viewModelName);

                        if (viewModelName != null) {
                            viewModelNameGet = viewModelName.a();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {

                        if (viewModel != null) {
                            viewModelPrice = viewModel.specifications;
                        }
                        a(1, viewModelPrice);

                        if (viewModelPrice != null) {
                            viewModelPriceGet = viewModelPrice.a();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        if (viewModel != null) {
                            viewModelStock = viewModel.pic;
                        }
                        a(2, viewModelStock);

                        if (viewModelStock != null) {
                            viewModelStockGet = viewModelStock.a();
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewModel != null) {
                            viewModelUnit = viewModel.buyNumber;
                        }
                        a(3, viewModelUnit);

                        if (viewModelUnit != null) {
                            viewModelUnitGet = viewModelUnit.a();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {

                        if (viewModel != null) {
                            viewModelDesc = viewModel.goodsName;
                        }
                        a(4, viewModelDesc);

                        if (viewModelDesc != null) {
                            viewModelDescGet = viewModelDesc.a();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModel != null) {
                            viewModelTitle = viewModel.price;
                        }
                        a(5, viewModelTitle);

                        if (viewModelTitle != null) {
                            viewModelTitleGet = viewModelTitle.a();
                        }
                }
                if ((dirtyFlags & 0x340L) != 0) {

                        if (viewModel != null) {
                            viewModelTagJavaLangStringViewModelNoteJava = viewModel.sendInfo;
                        }
                        a(6, viewModelTagJavaLangStringViewModelNoteJava);

                        if (viewModelTagJavaLangStringViewModelNoteJava != null) {
                            viewModelTagGet = viewModelTagJavaLangStringViewModelNoteJava.a();
                        }
                }
                if ((dirtyFlags & 0x380L) != 0) {

                        if (viewModel != null) {
                            viewModelNote = viewModel.note;
                        }
                        a(7, viewModelNote);

                        if (viewModelNote != null) {
                            viewModelNoteGet = viewModelNote.a();
                        }
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // pic feeds the image, with mph_default_pic passed as the fallback drawable. This runs
            // on the same 0x304 mask that read the value.
            ImageBindingAdapter.loadImage(this.productImage, viewModelStockGet, false, b(this.productImage, R.drawable.mph_default_pic), (Bitmap) null);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // buyNumber is shown in stockText.
            android.databinding.a.f.a(this.stockText, viewModelUnitGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // sendInfo is shown in priceText.
            android.databinding.a.f.a(this.priceText, viewModelTagGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            android.databinding.a.f.a(this.unitText, viewModelNoteGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // goodsName is shown in nameText.
            android.databinding.a.f.a(this.nameText, viewModelDescGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // price is shown in descText.
            android.databinding.a.f.a(this.descText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // manufacture is shown in titleText.
            android.databinding.a.f.a(this.titleText, viewModelNameGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // specifications is shown in tagText.
            android.databinding.a.f.a(this.tagText, viewModelPriceGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.manufacture
        flag 1 (0x2L): viewModel.specifications
        flag 2 (0x4L): viewModel.pic
        flag 3 (0x8L): viewModel.buyNumber
        flag 4 (0x10L): viewModel.goodsName
        flag 5 (0x20L): viewModel.price
        flag 6 (0x40L): viewModel.sendInfo
        flag 7 (0x80L): viewModel.note
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
