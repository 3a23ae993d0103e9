/*
 * View side of the status screen: progress display from ProgressView plus showStatuses, which
 * receives the loaded files.
 */
package com.dalbetix.the1app.home_screen;

import com.dalbetix.the1app.base.ProgressView;

import java.io.File;

public interface StatusView extends ProgressView {
    void showStatuses(File[] files);
}
