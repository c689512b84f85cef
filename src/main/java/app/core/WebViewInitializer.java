package app.core;

/**
 * The set-up steps a web view runs, in this order, when it is made.
 */
public interface WebViewInitializer {

    void setupDefaults();

    void initSettings();

    void initClients();

    void onInitFinished();
}
