package sdk.ak.hm.open;

/**
 * The Application's init steps, run by AkSDK.initApplicationOnCreate.
 */
public interface InitHelper {
    void initHopeSDK();

    void initOtherSDK();

    void initNewProcessSDK();
}
