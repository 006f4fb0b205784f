/*
 * Binds a list screen to a ClinicContentListViewModel: an included title bar sits inside a search
 * container, with a search view and a content frame beside it. The constructor maps the views,
 * registers the title binding as a child and marks everything dirty. setViewModel and changes to
 * the child set bits and request a rebind. executeBindings then passes the title view model down
 * and points the search view's clicks at a shared ClickListener. That listener forwards each click
 * to the view model and to the analytics tracker.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.viewmodel.ClinicContentListViewModel;
import com.sollavex.myclinic.mvvm.viewmodel.TitleViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ClinicContentListBinding extends ViewDataBinding {

   private static final IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   public final LinearLayout searchContainer;
   public final TitleBarBinding3 titleBinding;
   public final View titleSearch;
   public final FrameLayout contentFrame;
   private final RelativeLayout rootLayout;
   private ClinicContentListViewModel viewModel;
   private ClinicContentListBinding.ClickListener listener;
   // bit 1: included title binding, bit 2: view model, bit 4: full rebind
   private long mDirtyFlags = -1L;


   static {
      sIncludes = new IncludedLayouts(5);
      // The title layout is included inside the search container in slot 1 and lands in slot 3 of
      // the five slots.
      sIncludes.setIncludes(1, new String[]{"layout_title_clinic"}, new int[]{3}, new int[]{R.layout.layout_title_clinic});
      sViewsWithIds = new SparseIntArray();
      // The search view and the content frame have no bound attributes and are found by id, in
      // slots 2 and 4.
      sViewsWithIds.put(R.id.title_search, 2);
      sViewsWithIds.put(R.id.content_list, 4);
   }

   public ClinicContentListBinding(DataBindingComponent bindingComponent, View root) {
      // The 1 is the one locally observed object, the included title binding, which is local field
      // 0.
      super(bindingComponent, root, 1);
      Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
      this.searchContainer = (LinearLayout)bindings[1];
      this.searchContainer.setTag((Object)null);
      this.rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.titleBinding = (TitleBarBinding3)bindings[3];
      // Making the title binding a contained binding routes any rebind it requests through this
      // binding.
      this.setContainedBinding(this.titleBinding);
      this.titleSearch = (View)bindings[2];
      this.contentFrame = (FrameLayout)bindings[4];
      this.setRootTag(root);
      // The full-rebind bit 4 is in mask 6, so the first pass sets both the title view model and
      // the search click listener.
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
      // Own bits come first; the included title binding is asked only when this binding has none
      // pending.
      synchronized(this) {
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
         this.setViewModel((ClinicContentListViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setViewModel(ClinicContentListViewModel viewModel) {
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
      // Only field id 0 marks bit 1; any other id is reported as not relevant.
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
         // Bits are taken and cleared under the lock first, so a mark set during this pass
         // triggers another pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      TitleViewModel viewModelTitleViewModel = null;
      ClinicContentListBinding.ClickListener androidViewViewOnClickListener = null;
      ClinicContentListViewModel viewModel = this.viewModel;
      // Mask 6 is the view-model or full-rebind bit. For example, flags 2 after setViewModel give
      // 2 & 6 = 2, so both the title view model and the listener are refreshed. Flags 1 from a
      // title change give 0, so they are left alone.
      if((dirtyFlags & 6L) != 0L && viewModel != null) {
         viewModelTitleViewModel = viewModel.mTitleViewModel;
         // A single listener is created on first need and reused, so a new view model only
         // repoints it.
         if(this.listener == null) {
            this.listener = new ClinicContentListBinding.ClickListener();
         }

         androidViewViewOnClickListener = this.listener.setViewModel(viewModel);
      }

      if((dirtyFlags & 6L) != 0L) {
         this.titleBinding.setTitleViewModel(viewModelTitleViewModel);
         // Without a view model both values stay null, which clears the title view model and
         // removes the search view's click handler.
         this.titleSearch.setOnClickListener(androidViewViewOnClickListener);
      }

      // This runs on every pass, so the title binding's own pending changes are applied too.
      this.executeBindingsOn(this.titleBinding);
   }

   /**
    * Attached to the search view: it forwards each click to the view model's onClick, then reports
    * the clicked view to the analytics tracker.
    */
   public static class ClickListener implements View.OnClickListener {

      private ClinicContentListViewModel viewModel;


      // returns null without a view model, so the view gets no listener
      public ClinicContentListBinding.ClickListener setViewModel(ClinicContentListViewModel value) {
         this.viewModel = value;
         return value == null?null:this;
      }

      @Override
      @SensorsDataInstrumented
      public void onClick(View arg0) {
         // The view model is the one stored by the latest setViewModel call made during a rebind
         // with a non-null view model.
         this.viewModel.onClick(arg0);
         SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
      }
   }
}
