/*
 * Watches a directory tree for file events by starting one child observer per directory and
 * passing every event, with its absolute File, to one listener. startWatching walks the tree from
 * the root and registers each directory in a shared map keyed by path. Each child observer then
 * adds watches for subdirectories created under it and drops its own watch when its directory is
 * deleted. The map is guarded by its own lock because addWatch and removeWatch run from the
 * caller's thread and from observer callbacks.
 */
package com.dalbetix.the1app.whatsdelete.service;

import android.os.FileObserver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class RecursiveFileObserver extends FileObserver {
      
    public interface FileEventListener {
        void onFileEvent(int event, File file);
    }
      
    /**
     * Running child observers keyed by the path string given to addWatch; there is at most one per
     * key, since addWatch stops and replaces any earlier one.
     */
    private final Map<String, FileObserver> watchers = new HashMap<String, FileObserver>();
      
    private String rootPath;
    private int eventMask;
    private FileEventListener listener;
      
    /**
     * Observer for one directory of the tree; names from onEvent are resolved against its own
     * path, and a null name stands for that directory itself.
     */
    private class SubdirectoryObserver extends FileObserver {
        private String path;
          
        public SubdirectoryObserver(String p, int m) {
            super(p, m);
            this.path = p;
        }
          
        @Override
        public void onEvent(int event, String path) {
            File observedFile;
            if (path == null) {
                observedFile = new File(this.path);
            } else {
                observedFile = new File(this.path, path);
            }
              
            // Masking keeps only the bits inside ALL_EVENTS, so an event carrying extra flag bits
            // still matches its case.
            switch (event & FileObserver.ALL_EVENTS) {
            // Its own directory is gone, so its map entry is removed and stopped.
            case FileObserver.DELETE_SELF:
                removeWatch(this.path);
                break;
            case FileObserver.CREATE:
                // A new subdirectory gets its own watcher; plain files fail shouldWatch and only
                // reach the listener.
                if (shouldWatch(observedFile)) {
                    addWatch(observedFile.getAbsolutePath());
                }
                break;
            }
              
            // Every event is passed on after any watch change, including the CREATE and
            // DELETE_SELF that the mask forced in.
            dispatchEvent(event, observedFile);
        }
    }
      
    public RecursiveFileObserver(String path, int mask, FileEventListener listener) {
        super(path, mask);
        this.rootPath = path;
        // CREATE and DELETE_SELF are always added to the mask used for child observers, so the
        // tree can grow and shrink even if the caller asked for neither; the listener then
        // receives those events too.
        this.eventMask = mask | FileObserver.CREATE | FileObserver.DELETE_SELF;
        this.listener = listener;
    }
      
    public void addWatch(String path) {
        synchronized (watchers) {
            // Stopping any watcher already under this path before replacing it means two addWatch
            // calls for one path leave one running observer.
            FileObserver watcher = watchers.remove(path);
            if (watcher != null) {
                watcher.stopWatching();
            }
            watcher = new SubdirectoryObserver(path, eventMask);
            watcher.startWatching();
            watchers.put(path, watcher);
        }
    }

    public void removeWatch(String path) {
        synchronized (watchers) {
            FileObserver watcher = watchers.remove(path);
            if (watcher != null) {
                watcher.stopWatching();
            }
        }
    }
      
    @Override
    public void onEvent(int event, String path) {
        File observedFile;
        if (path == null) {
            observedFile = new File(this.rootPath);
        } else {
            observedFile = new File(this.rootPath, path);
        }
          
        dispatchEvent(event, observedFile);
    }
      
    @Override
    public void startWatching() {
        // Depth first with an explicit stack: each directory is watched before its children are
        // listed. With a root holding a/ and b/, both are pushed, then b/ is popped and walked
        // before a/.
        Stack<String> pendingPaths = new Stack<String>();
        pendingPaths.push(rootPath);
          
        while (!pendingPaths.empty()) {
            String currentPath = pendingPaths.pop();
            addWatch(currentPath);
              
            File currentFile = new File(currentPath);
            // listFiles gives null for a path that is not a readable directory, and that branch
            // then ends.
            File[] entries = currentFile.listFiles();
            if (entries != null) {
                for (File entry : entries) {
                    if (shouldWatch(entry)) {
                        pendingPaths.push(entry.getAbsolutePath());
                    }
                }
            }
        }
    }
      
    @Override
    public void stopWatching() {
        // Stops every child watcher and empties the map; a later startWatching rebuilds them from
        // the current tree.
        synchronized (watchers) {
            for (FileObserver watcher : watchers.values()) {
                watcher.stopWatching();
            }
            watchers.clear();
        }
    }
      
    /**
     * Override this method if you do not wish to watch some files/subdirs
     * This can be used, for example, to exclude directories from watch
     */
    public boolean shouldWatch(File file) {
        if (!file.isDirectory()) {
            return false;
        }
          
        if (file.getName().equals(".") || file.getName().equals("..")) {
            return false;
        }
          
        return true;
    }
      
    public void dispatchEvent(int event, File object) {
        if (listener != null) {
            // The listener gets the event with bits outside ALL_EVENTS removed; with no listener,
            // events are dropped.
            listener.onFileEvent(event & FileObserver.ALL_EVENTS, object);
        }
    }
}
