/*
 * Builds the collection widget's rows from the AppStorage snapshots. onCreate and onDataSetChanged
 * copy the current payments list and invoice map, and getViewAt makes one row per payment, finding
 * its invoice by the payment's invoiceId. The rows are only as fresh as the last refreshPayments
 * and refreshInvoices calls.
 */
package support;

import android.content.Context;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.quamezo.billed.R$id;
import com.quamezo.billed.R$layout;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import storage.AppStorage;

/**
 * The rows of the payments widget: for each refreshed payment, its invoice's number, client and
 * amount, and the payment's date.
 */
public final class PaymentsListFactory implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Has to be set before the first getViewAt, which reads the package name from it.
     */
    public Context context;

    private List<JSONObject> payments = Collections.emptyList();
    private Map<String, JSONObject> invoices = Collections.emptyMap();

    @Override
    public void onCreate() {
        onDataSetChanged();
    }

    @Override
    public void onDataSetChanged() {
        // Both references are taken together, so the rows keep one snapshot until the next change
        // notice even if AppStorage publishes new ones in between.
        payments = AppStorage.payments;
        invoices = AppStorage.invoices;
    }

    @Override
    public void onDestroy() {}

    @Override
    public int getCount() {
        return payments.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        JSONObject payment = payments.get(position);
        JSONObject invoice = invoices.get(payment.optString("invoiceId"));
        RemoteViews row = new RemoteViews(context.getPackageName(), R$layout.payment_list_item);
        // A payment whose invoice is not in the map shows only its date, and the other texts stay
        // as the layout sets them.
        if (invoice != null) {
            row.setTextViewText(R$id.txtInvoiceNumber, invoice.optString("number"));
            row.setTextViewText(R$id.txtInvoiceClient, invoice.optString("client"));
            row.setTextViewText(R$id.txtInvoiceAmount, invoice.optString("amount"));
        }
        row.setTextViewText(R$id.txtPaymentDate, payment.optString("date"));
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and hasStableIds is false, so rows are not tracked across reloads.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
