package com.dalbetix.the1app.whatsdelete.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the deleted-messages chat list. Unlike com.dalbetix.the1app.base.BaseFragment it attaches
 * no presenter; the subclass makes its own.
 */
public class BaseFragment extends Fragment {
}
