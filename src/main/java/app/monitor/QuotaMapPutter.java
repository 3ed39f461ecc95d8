/*
 * For each key it receives, reads that key's long from a JSONObject and stores it in the owner's
 * dailyUsage map.
 */
package app.monitor;

import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;
import static kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue;

public final class QuotaMapPutter implements Consumer {
    public final UsageTracker2 owner;
    public final JSONObject jsonObject;

    public QuotaMapPutter(UsageTracker2 owner, JSONObject jsonObject) {
        this.owner = owner;
        this.jsonObject = jsonObject;
    }

    @Override
    public final void accept(Object key) {
        String str = (String) key;
        UsageTracker2 this$0 = this.owner;
        checkNotNullParameter(this$0, "this$0");
        JSONObject jsonObject = this.jsonObject;
        checkNotNullParameter(jsonObject, "$jsonObject");
        Map map = this$0.dailyUsage;
        checkNotNullExpressionValue(str, "it");
        // optLong gives 0 when the key is missing or not a number, and put replaces any earlier
        // entry for the same key.
        map.put(str, Long.valueOf(jsonObject.optLong(str, 0)));
    }
}
