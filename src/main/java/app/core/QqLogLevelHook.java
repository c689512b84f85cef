package app.core;

import com.lody.virtual.helper.utils.Reflect;

public class QqLogLevelHook {

    // Sets QLog's UIN_REPORTLOG_LEVEL to 100 when the package is QQ.
    public static void setQqLogLevel(String packageName, ClassLoader mClassLoader) {
        if("com.tencent.mobileqq".equals(packageName)){
            try {
                // The class is resolved through the given class loader, so it must be visible to
                // that loader.
                Reflect mClass = Reflect.on("com.tencent.qphone.base.util.QLog", mClassLoader);
                mClass.set("UIN_REPORTLOG_LEVEL", 100);
            } catch (ReflectFailedException e) {
                // reflection failures are ignored
            }
        }

    }
}
