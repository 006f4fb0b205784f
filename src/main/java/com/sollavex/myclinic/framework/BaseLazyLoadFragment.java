package com.sollavex.myclinic.framework;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A tab fragment that builds its view through initView and loads its data once, the first time it
 * is both created and visible to the user (onLazyLoad).
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {

    private boolean viewCreated;
    private boolean loaded;

    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    public abstract void onLazyLoad();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view is loaded again when it becomes visible.
        viewCreated = false;
        loaded = false;
    }

    private void tryLazyLoad() {
        if (viewCreated && getUserVisibleHint() && !loaded) {
            loaded = true;
            onLazyLoad();
        }
    }
}
