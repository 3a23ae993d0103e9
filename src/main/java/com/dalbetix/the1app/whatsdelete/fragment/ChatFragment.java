/*
 * Empty Fragment subclass with no behavior beyond what Fragment provides.
 */
package com.dalbetix.the1app.whatsdelete.fragment;

import androidx.fragment.app.Fragment;

public class ChatFragment extends Fragment {
}
