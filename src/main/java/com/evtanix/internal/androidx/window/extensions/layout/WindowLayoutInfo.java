package com.evtanix.internal.androidx.window.extensions.layout;

import java.util.Collections;
import java.util.List;

/**
 * The display features (folds, hinges) of one window, as handed to layout listeners.
 */
public class WindowLayoutInfo {

    private final List<DisplayFeature> displayFeatures;

    public WindowLayoutInfo(List<DisplayFeature> displayFeatures) {
        this.displayFeatures = displayFeatures == null
                ? Collections.<DisplayFeature>emptyList()
                : Collections.unmodifiableList(displayFeatures);
    }

    public List<DisplayFeature> getDisplayFeatures() {
        return displayFeatures;
    }
}
