package app.data.dao;

import com.braronia.app.core.models.OrderV2;

/**
 * Binds one OrderV2 to the 27-column INSERT OR REPLACE. On a uniqueness conflict, the stored row
 * is overwritten instead of the insert failing.
 */
public final class OrderInsertionAdapter extends g1.l_2
{
    public OrderInsertionAdapter(g1.t_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // The column list fixes placeholder positions 1 to 27 used in d(). A new column needs one
        // more ?. An index in d() must be shifted for every column inserted before it.
        return "INSERT OR REPLACE INTO `orders_v2` (`uuid`,`customer_name`,`payment_status`,`payment_method`,`original_payment_method`,`title`,`note`,`ordertype`,`order_type_label`,`special_instructions`,`scheduled_time`,`is_tax_removed`,`amount`,`tip_amount`,`tax_amount`,`delivery_fee`,`service_fee`,`refunded_amount`,`delivery_name`,`service_fee_name`,`points_used`,`channel`,`is_printed`,`created_at_hf`,`created_at`,`updated_at`,`location_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void d(k1.f_2 statement, Object item) {
        OrderV2 value = (OrderV2) item;
        if (value.getUuid() == null) {
            statement.N(1);
        } else {
            statement.j(1, value.getUuid());
        }
        if (value.getCustomerName() == null) {
            statement.N(2);
        } else {
            statement.j(2, value.getCustomerName());
        }
        if (value.getPaymentStatus() == null) {
            statement.N(3);
        } else {
            statement.j(3, value.getPaymentStatus());
        }
        if (value.getPaymentMethod() == null) {
            statement.N(4);
        } else {
            statement.j(4, value.getPaymentMethod());
        }
        if (value.getOriginalPaymentMethod() == null) {
            statement.N(5);
        } else {
            statement.j(5, value.getOriginalPaymentMethod());
        }
        if (value.getTitle() == null) {
            statement.N(6);
        } else {
            statement.j(6, value.getTitle());
        }
        if (value.getNote() == null) {
            statement.N(7);
        } else {
            statement.j(7, value.getNote());
        }
        if (value.getOrdertype() == null) {
            statement.N(8);
        } else {
            statement.j(8, value.getOrdertype());
        }
        if (value.getOrderTypeLabel() == null) {
            statement.N(9);
        } else {
            statement.j(9, value.getOrderTypeLabel());
        }
        if (value.getSpecialInstructions() == null) {
            statement.N(10);
        } else {
            statement.j(10, value.getSpecialInstructions());
        }
        if (value.getScheduledTime() == null) {
            statement.N(11);
        } else {
            statement.j(11, value.getScheduledTime());
        }
        // true becomes 1, false becomes 0 and null becomes NULL. getOrder reads any nonzero value
        // back as true.
        Integer _tmp_2;
        if (value.getTaxRemoved() == null) {
            _tmp_2= null;
        }else {
            _tmp_2= value.getTaxRemoved() != null ? (value.getTaxRemoved().booleanValue() ? 1:0) : 0;
        }
        if (_tmp_2== null) {
            statement.N(12);
        }else {
            statement.w(12, _tmp_2);
        }
        // Amounts are bound through w, like the other numeric columns, and getOrder reads them
        // back with getLong.
        if (value.getAmount() == null) {
            statement.N(13);
        }else {
            statement.w(13, value.getAmount());
        }
        if (value.getTipAmount() == null) {
            statement.N(14);
        }else {
            statement.w(14, value.getTipAmount());
        }
        if (value.getTaxAmount() == null){
            statement.N(15);
        }else {
            statement.w(15, value.getTaxAmount());
        }
        if (value.getDeliveryFee() == null) {
            statement.N(16);
        }else {
            statement.w(16, value.getDeliveryFee());
        }
        if (value.getServiceFee() == null) {
            statement.N(17);
        }else {
            statement.w(17, value.getServiceFee());
        }
        if (value.getRefundedAmount() == null) {
            statement.N(18);
        } else {
            statement.w(18, value.getRefundedAmount());
        }
        if (value.getDeliveryName() == null) {
            statement.N(19);
        } else {
            statement.j(19, value.getDeliveryName());
        }
        if (value.getServiceFeeName() == null) {
            statement.N(20);
        } else {
            statement.j(20, value.getServiceFeeName());
        }
        // Bound via intValue(), matching the Integer read in getOrder.
        if (value.getPointsUsed() == null) {
            statement.N(21);
        } else {
            statement.w(21, value.getPointsUsed().intValue());
        }
        if (value.getChannel() == null) {
            statement.N(22);
        } else {
            statement.j(22, value.getChannel());
        }
        // getPrinted is bound with j, like the text columns, and getOrder reads it back as a
        // string.
        if (value.getPrinted() == null) {
            statement.N(23);
        } else {
            statement.j(23, value.getPrinted());
        }
        if (value.getCreatedAtHf() == null) {
            statement.N(24);
        } else {
            statement.j(24, value.getCreatedAtHf());
        }
        if (value.getCreatedAt() == null) {
            statement.N(25);
        }else {
            statement.j(25, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
            statement.N(26);
        }else {
            statement.j(26, value.getUpdatedAt());
        }
        // Position 27 is location_uuid, the column filtered by deleteByLocation and
        // getOrdersByLocation.
        if (value.getLocationId() == null) {
            statement.N(27);
        }else {
            statement.j(27, value.getLocationId());
        }
    }
}
