/*
 * Fills the version fields of SvnVerProperty from two property files: the constructor merges each
 * file's bundled asset with its stored file, and reload later overlays values from the cached
 * copies. After either step svnVersion holds the same value as revision. refreshFromFile is a
 * second entry point to reload.
 */
package unnamed;

import android.content.Context;

import com.evtanix.component.wtauth.properties.SvnVerProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

/**
 * Build revision and version from svnver.properties (keys svnver and version) and the branch from
 * branchname.properties (key branchname). Serves both the app's and the trading login's groups.
 */
public class SvnVerPropertyImpl extends SvnVerProperty {
    static final String FILE = "svnver.properties";

    public SvnVerPropertyImpl(Context context) {
        Properties assets = PropertyBuilder.loadFromAssets(context, FILE);
        Properties files = PropertyBuilder.loadFromFile(context, FILE);
        revision = PropertyBuilder.getMergedProperty(assets, files, "svnver");
        version = PropertyBuilder.getMergedProperty(assets, files, "version");
        // Keeps svnVersion equal to the merged svnver value.
        svnVersion = revision;
        svnBranch = PropertyBuilder.getMergedProperty(PropertyBuilder.loadFromAssets(context, "branchname.properties"),
                PropertyBuilder.loadFromFile(context, "branchname.properties"), "branchname");
    }

    public void reload(Context context) {
        Properties cache = PropertyBuilder.loadFromCache(context, FILE);
        // A key absent from the cache leaves the value from the constructor or an earlier reload
        // in place instead of clearing it.
        String value = cache.getProperty("svnver");
        if (value != null) {
            revision = value;
            svnVersion = value;
        }
        value = cache.getProperty("version");
        if (value != null) {
            version = value;
        }
        // The branch comes from the cache of its own file, read separately from the svnver cache.
        value = PropertyBuilder.loadFromCache(context, "branchname.properties").getProperty("branchname");
        if (value != null) {
            svnBranch = value;
        }
    }

    /** The trading login's name for reload. */
    public void refreshFromFile(Context context) {
        reload(context);
    }
}
