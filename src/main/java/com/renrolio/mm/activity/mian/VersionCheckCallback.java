package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.VersionModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.VersionUtils;

/**
 * Compares the installed version name with the server's and shows the update prompt when the
 * server's version is newer.
 */
class VersionCheckCallback extends EmptyResponseCallback {
    final MacthActivity activity;

    VersionCheckCallback(MacthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        checkVersion((VersionModel) result);
    }

    public void checkVersion(VersionModel versionModel) {
        super.onSuccess(versionModel);
        String versionNow = VersionUtils.getAppVersionName(activity);
        String version = versionModel.res.v;
        // Both versions need at least three dot-separated integer parts. The dot is escaped
        // because split takes a regex.
        String[] v1 = versionNow.split("\\.");
        String[] v2 = version.split("\\.");

        // Parts compare as numbers, so 1.2.10 counts as larger than 1.2.9.
        if (Integer.parseInt(v2[0]) > Integer.parseInt(v1[0])) {
            activity.showVersionUpdate(versionModel);
        } else if (Integer.parseInt(v2[0]) == Integer.parseInt(v1[0])) {
            if (Integer.parseInt(v2[1]) > Integer.parseInt(v1[1])) {
                activity.showVersionUpdate(versionModel);
            } else if (Integer.parseInt(v2[1]) == Integer.parseInt(v1[1])) {
                if (Integer.parseInt(v2[2]) > Integer.parseInt(v1[2])) {
                    activity.showVersionUpdate(versionModel);
                }

            }
        }
    }
}
