/*
 * Filter listener interfaces; ProgressListener reports a selected page number.
 */
package com.evrabex.photo.main.filter;

public class FilterListeners {

    public interface ApplyListener {
    }

    public interface ProgressListener {
        void onPageSelected(int page);
    }
}
