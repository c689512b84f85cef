/* Stand-in for the Tuia / lechuan ad SDK (com.lechuan.midunovel.view, not served): a custom ad; takes the exposure and click reports and the landing page request. */
package com.lechuan.midunovel.view;

public class FoxCustomerTm {

    public void adExposed() {
    }

    public void adClicked() {
    }

    public void openFoxActivity(String url) {
    }
}
