/*
 * Turns an OrderV2 into one INSERT OR REPLACE row of orders_v2 for OrderDaoImpl's insert methods.
 * createQuery fixes the 27 columns and their order. bind() copies each getter into the matching
 * numbered placeholder and writes NULL for any getter that returns null. Text fields use
 * bindString, while the tax flag, the money amounts and the points use bindLong.
 * OrderDaoImpl.getOrder reads the same columns back by name, so a column renamed or retyped here
 * must change there too.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braronia.app.core.models.OrderV2;

public final class OrderInsertionAdapter extends EntityInsertionAdapter
{
    public OrderInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The column list fixes placeholder positions 1 to 27 used in bind(). A new column needs one
        // more ?. An index in bind() must be shifted for every column inserted before it.
        return "INSERT OR REPLACE INTO `orders_v2` (`uuid`,`customer_name`,`payment_status`,`payment_method`,`original_payment_method`,`title`,`note`,`ordertype`,`order_type_label`,`special_instructions`,`scheduled_time`,`is_tax_removed`,`amount`,`tip_amount`,`tax_amount`,`delivery_fee`,`service_fee`,`refunded_amount`,`delivery_name`,`service_fee_name`,`points_used`,`channel`,`is_printed`,`created_at_hf`,`created_at`,`updated_at`,`location_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object item) {
        // An item that is not an OrderV2 fails this cast with a ClassCastException before anything
        // is bound.
        OrderV2 value = (OrderV2) item;
        // Positions 1 to 11 are the text columns uuid through scheduled_time, in the same order as
        // createQuery's column list.
        if (value.getUuid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getUuid());
        }
        if (value.getCustomerName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getCustomerName());
        }
        if (value.getPaymentStatus() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getPaymentStatus());
        }
        if (value.getPaymentMethod() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getPaymentMethod());
        }
        if (value.getOriginalPaymentMethod() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getOriginalPaymentMethod());
        }
        if (value.getTitle() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getTitle());
        }
        if (value.getNote() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getNote());
        }
        if (value.getOrdertype() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getOrdertype());
        }
        if (value.getOrderTypeLabel() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.getOrderTypeLabel());
        }
        if (value.getSpecialInstructions() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value.getSpecialInstructions());
        }
        if (value.getScheduledTime() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, value.getScheduledTime());
        }
        // is_tax_removed is stored as 1 or 0, or as NULL when getTaxRemoved() is null. For
        // example, TRUE binds 1 and FALSE binds 0, and getOrder turns these back into the same
        // Boolean.
        Integer _tmp_2;
        if (value.getTaxRemoved() == null) {
            _tmp_2= null;
        }else {
            _tmp_2= value.getTaxRemoved() != null ? (value.getTaxRemoved().booleanValue() ? 1:0) : 0;
        }
        if (_tmp_2== null) {
            statement.bindNull(12);
        }else {
            statement.bindLong(12, _tmp_2);
        }
        // Positions 13 to 18 hold the amount, tip, tax, fees and refund as whole numbers through
        // bindLong. A null getter stores NULL rather than 0.
        if (value.getAmount() == null) {
            statement.bindNull(13);
        }else {
            statement.bindLong(13, value.getAmount());
        }
        if (value.getTipAmount() == null) {
            statement.bindNull(14);
        }else {
            statement.bindLong(14, value.getTipAmount());
        }
        if (value.getTaxAmount() == null){
            statement.bindNull(15);
        }else {
            statement.bindLong(15, value.getTaxAmount());
        }
        if (value.getDeliveryFee() == null) {
            statement.bindNull(16);
        }else {
            statement.bindLong(16, value.getDeliveryFee());
        }
        if (value.getServiceFee() == null) {
            statement.bindNull(17);
        }else {
            statement.bindLong(17, value.getServiceFee());
        }
        if (value.getRefundedAmount() == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, value.getRefundedAmount());
        }
        // Positions 19 and 20 are the delivery name and the service fee name, both text columns.
        if (value.getDeliveryName() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, value.getDeliveryName());
        }
        if (value.getServiceFeeName() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, value.getServiceFeeName());
        }
        // points_used goes through intValue() before bindLong widens it to a long. getOrder reads
        // it back with getInt.
        if (value.getPointsUsed() == null) {
            statement.bindNull(21);
        } else {
            statement.bindLong(21, value.getPointsUsed().intValue());
        }
        if (value.getChannel() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, value.getChannel());
        }
        // getPrinted is bound with bindString, like the text columns, and getOrder reads it back as a
        // string.
        if (value.getPrinted() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, value.getPrinted());
        }
        // Positions 24 to 26 are the timestamps, stored as text exactly as the getters return
        // them.
        if (value.getCreatedAtHf() == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, value.getCreatedAtHf());
        }
        if (value.getCreatedAt() == null) {
            statement.bindNull(25);
        }else {
            statement.bindString(25, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
            statement.bindNull(26);
        }else {
            statement.bindString(26, value.getUpdatedAt());
        }
        // getLocationId fills location_uuid, the column that deleteByLocation and
        // getOrdersByLocation filter on. A null here leaves the row unmatched by those location
        // filters, since location_uuid=? never equals NULL.
        if (value.getLocationId() == null) {
            statement.bindNull(27);
        }else {
            statement.bindString(27, value.getLocationId());
        }
    }
}
