/* Stand-in for XXPermissions (com.hjq.permissions, not served): the class under its second, shrunk name. */
package com.hjq.permissions;

import android.content.Context;

public class e extends XXPermissions {

    e(Context context) {
        super(context);
    }
}
