/*
 * Fragment base that gets its binding from setBinding in onCreateView and returns the binding's
 * root view. In onViewCreated it applies the locale through SystemUtil and then calls initView
 * followed by bindView. The binding field is therefore set before either hook runs, and it is
 * replaced each time the fragment's view is recreated.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SystemUtil;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // setBinding must return a non-null binding, because getRoot is called on it at once.
        binding = setBinding(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SystemUtil.setLocale(getContext());
        initView();
        bindView();
    }

    public abstract VB setBinding(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    );

    public abstract void initView();

    public abstract void bindView();
}
