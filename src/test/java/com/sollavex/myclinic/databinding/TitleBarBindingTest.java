package com.sollavex.myclinic.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollavex.myclinic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The title bar that 55 screens include (layout_title, LayoutTitleBinding), bound to a TitleBarViewModel
 * under variable 96: it shows the model's title, and a later change of the observable title reaches the
 * view on the next binding pass; rightButtonVisibility 1 shows the right icon, anything else hides it.
 * The view model is reached by name so that this test compiles while the view-model layer is still out
 * of the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleBarBindingTest {

    @SuppressWarnings("unchecked")
    private static <T> ObservableField<T> field(Object model, String name) throws Exception {
        return (ObservableField<T>) model.getClass().getField(name).get(model);
    }

    @Test
    public void titleChangeReachesTheBoundView() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_title, null, false);
        assertEquals("LayoutTitleBinding", binding.getClass().getSimpleName());
        Object model = Class.forName("com.velroza.kkmy.merchants.viewModel.TitleBarViewModel")
                .getConstructors()[0].newInstance((Object) null);
        field(model, "title").set("Orders");
        field(model, "rightButtonVisibility").set(1);
        assertTrue(binding.setVariable(96, model));
        binding.executePendingBindings();
        ViewGroup root = (ViewGroup) binding.getRoot();
        TextView label = (TextView) root.getChildAt(1);   // binding_2, the title text
        View icon = root.getChildAt(3);                     // binding_4, the right icon
        assertEquals("Orders", label.getText().toString());
        assertEquals(View.VISIBLE, icon.getVisibility());

        field(model, "title").set("Order detail");
        field(model, "rightButtonVisibility").set(0);
        binding.executePendingBindings();
        assertEquals("Order detail", label.getText().toString());
        assertEquals(View.GONE, icon.getVisibility());
    }
}
