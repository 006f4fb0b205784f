/*
 * Binds a screen made of a divider, a progress bar, a content frame and an included title bar to a
 * ClinicContentDetailViewModel. The constructor finds all five views in the layout, registers the
 * included title binding as a child and marks everything dirty. setViewModel and changes to the
 * child set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits
 * under the lock, hands the view model's mTitleViewModel to the title binding, then runs the
 * child's own pending bindings.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.viewmodel.ClinicContentDetailViewModel;
import com.sollavex.myclinic.mvvm.viewmodel.TitleViewModel;

public class ClinicContentDetailBinding extends ViewDataBinding {

   private static final IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   public final FrameLayout contentFrame;
   public final ImageView lineView;
   public final ProgressBar progressBar;
   private final LinearLayout rootLayout;
   public final TitleBarBinding3 titleBinding;
   private ClinicContentDetailViewModel viewModel;
   // bit 1: included title binding, bit 2: view model, bit 4: full rebind
   private long mDirtyFlags = -1L;


   static {
      // Five binding slots in all: the title layout is included inside slot 0, the root, and lands
      // in slot 1.
      sIncludes = new IncludedLayouts(5);
      sIncludes.setIncludes(0, new String[]{"layout_title_clinic"}, new int[]{1}, new int[]{R.layout.layout_title_clinic});
      sViewsWithIds = new SparseIntArray();
      // Views with no bound attributes are found by id: the divider goes in slot 2, the progress
      // bar in 3 and the content frame in 4.
      sViewsWithIds.put(R.id.title_line, 2);
      sViewsWithIds.put(R.id.pb_web, 3);
      sViewsWithIds.put(R.id.content, 4);
   }

   public ClinicContentDetailBinding(DataBindingComponent bindingComponent, View root) {
      // The 1 is the number of locally observed objects; local field 0 is the included title
      // binding, handled in onFieldChange.
      super(bindingComponent, root, 1);
      Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
      this.contentFrame = (FrameLayout)bindings[4];
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.progressBar = (ProgressBar)bindings[3];
      this.titleBinding = (TitleBarBinding3)bindings[1];
      // Making the title binding a contained binding routes any rebind it requests through this
      // binding.
      this.setContainedBinding(this.titleBinding);
      this.lineView = (ImageView)bindings[2];
      this.setRootTag(root);
      // Replaces the initial -1 with only the full-rebind bit, so the first pass hands the title
      // binding a title view model, or null if none is set yet.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      this.titleBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // This binding's own bits are checked first; the included title binding is asked only
         // when they are all clear.
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return this.titleBinding.hasPendingBindings();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if(101 == variableId) {
         this.setViewModel((ClinicContentDetailViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setViewModel(ClinicContentDetailViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      // Uses the same variable id 101 that setVariable accepts.
      this.notifyPropertyChanged(101);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onChangeTitleBinding((TitleBarBinding3)object, fieldId);
      default:
         return false;
      }
   }

   private boolean onChangeTitleBinding(TitleBarBinding3 TitleBinding, int fieldId) {
      // Only field id 0 marks bit 1, and returning true reports the change as relevant; any other
      // id is ignored.
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Bits are read and cleared under the lock before any view work, so a mark set while this
         // pass runs survives for the next pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      TitleViewModel viewModelTitleViewModel = null;
      ClinicContentDetailViewModel viewModel = this.viewModel;
      // Mask 6 selects the view-model or full-rebind bit. After the constructor the flags are 4,
      // and 4 & 6 = 4, so the title is set. If only the title binding changed, the flags are 1, 1
      // & 6 = 0, and this step is skipped.
      if((dirtyFlags & 6L) != 0L && viewModel != null) {
         viewModelTitleViewModel = viewModel.mTitleViewModel;
      }

      if((dirtyFlags & 6L) != 0L) {
         // With no view model, null is passed down to the title binding.
         this.titleBinding.setTitleViewModel(viewModelTitleViewModel);
      }

      // This runs whatever the flags, so the title binding's own pending changes are applied in
      // the same pass.
      this.executeBindingsOn(this.titleBinding);
   }
}
