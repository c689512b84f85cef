/*
 * Checks that text sealed by Encrypt.encrypt under a key from generateKey(appId, appKey) decrypts
 * back under that key, and that decrypt gives null when either the app id or the app key differs.
 */
package sdk.base.hm.common.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptTest {

    @Test
    public void roundTripsUnderItsKeyOnly() {
        String key = Encrypt.generateKey(7001, "app-key");
        String sealed = Encrypt.encrypt(key, "{\"phone\":\"13800000000\"}");
        assertEquals("{\"phone\":\"13800000000\"}", Encrypt.decrypt(key, sealed));
        assertNull(Encrypt.decrypt(Encrypt.generateKey(7001, "other-key"), sealed));
        assertNull(Encrypt.decrypt(Encrypt.generateKey(7002, "app-key"), sealed));
    }
}
