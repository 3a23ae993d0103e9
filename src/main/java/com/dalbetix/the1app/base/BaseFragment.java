package com.dalbetix.the1app.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalbetix.the1app.R;

/**
 * The presenter must be assigned, for example through FragmentPresenterAttacher, before onResume or
 * onDetach run. Otherwise the presenter calls throw NullPointerException.
 */
public abstract class BaseFragment<T extends Presenter> extends Fragment implements ProgressView {
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;

    protected T presenter;

    private Unbinder unbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields from view. progressBar may still be null before this, which
        // showProgress and hideProgress allow for.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound views, so a fragment kept without its view does not hold them.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detachView();
    }

    @Override
    public void showProgress() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    protected abstract void initViews();
}
