// Stand-in for Play Billing's runnable that hands a launch result to the purchases-updated listener.
package androidx.appcompat.widget;

public class j_2 implements Runnable {
    final v2.b_2 client;
    final v2.h_2 result;

    public j_2(v2.b_2 client, v2.h_2 result, int unused) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        client.listener.onPurchasesUpdated(result, null);
    }
}
