/*
 * Turns loyalty settings and reward data into point and dollar figures for an order. It converts
 * points to dollars, limits how many points can pay for a subtotal, and works out the points
 * earned on a purchase. Every calculation reads the two fields that update() replaces, and each
 * falls back to a default when a field is null. update() can also notify the registered listeners.
 * Callers get an instance through the companion, whose factory builds a manager from a Context.
 */
package app.map;

import android.content.Context;

import com.braronia.elpaisa.R;

import app.format.LazyWithArg;
import app.format.StringUtils;
import app.model.LoyaltySettings;
import app.model.OrderSource;
import app.model.Reward;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.math.MathKt;
import logging.Logger;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ComponentHelper;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PointsManager {
    /**
     * getInstance delegates here; the Companion hands PointsManagerFactory to LazyWithArg as the
     * way to build a manager from a Context.
     */
    public static final PointsManager.Companion companion = new Companion();

    public static PointsManager getInstance(Context context) {
        return companion.getInstance(context);
    }

    /**
     * Filled by addListener without duplicates and walked in insertion order by update when notify
     * is true.
     */
    public final ArrayList<PointsListener> listeners = new ArrayList();

    public final Context context;

    /**
     * Null until update supplies it; each reader then uses a default: a zero dollar ratio, 100
     * percent coverage, a minimum of 0 or the string-resource label.
     */
    public LoyaltySettings config;

    /**
     * When null, isEnabled is false and calculatePointsResult earns nothing.
     */
    public Reward pointsInfo;

    public PointsManager(Context context) {
        this.context = context;
    }

    /**
     * Computes perXUsd * points / nbPoints, rounded HALF_UP at scale 0. For example, perXUsd 5,
     * nbPoints 100 and 250 points give 1250/100 = 12.5, which rounds to 13. A null config makes
     * the ratio 0, so the result is 0.
     */
    public final long pointsAmount(int points, Long dollarsAvailable) {
        long usd;
        LoyaltySettings config = this.config;
        int nbPoints = config != null ? config.getNbPoints() : 0;
        // A positive nbPoints implies config is non-null, so the second read is safe; zero,
        // negative or missing values use a divisor of 1 instead of dividing by zero.
        int numPoints = nbPoints > 0 ? this.config.getNbPoints() : 1;
        LoyaltySettings config2 = this.config;
        usd = MathKt.roundToLong(new BigDecimal(config2 != null ? config2.getPerXUsd() : 0).multiply(new BigDecimal(points)).divide(new BigDecimal(numPoints), RoundingMode.HALF_UP).doubleValue());
        // When a dollar ceiling is given, the result is capped at it; for example, 13 with 10
        // available returns 10.
        if (StringUtils.isNotNull(dollarsAvailable)) {
            if (usd > dollarsAvailable) {
                return dollarsAvailable;
            }
        }
        return usd;
    }

    /**
     * Returns the rate parsed from the reward's calc method; it is 1 when there is no reward, when
     * the method is empty, or when parsing throws, which is logged.
     */
    public final int getPointsRate() {
        int rate = 1;
        try {
            Reward pointsInfo = this.pointsInfo;
            String calcMethod = null;
            String method = pointsInfo != null ? pointsInfo.getCalcMethod() : null;
            if (StringUtils.isNotEmpty(method)) {
                Reward pointsInfo2 = this.pointsInfo;
                if (pointsInfo2 != null) {
                    calcMethod = pointsInfo2.getCalcMethod();
                }
                Intrinsics.checkNotNull(calcMethod);
                rate = ComponentHelper.parseCalcMethod(calcMethod);
                return rate;
            }
            return rate;
        }
        catch (Exception ex) {
            Logger.error(ex);
            return 1;
        }
    }

    /**
     * Caps the points usable so their dollar value covers at most percentToCover of the subtotal.
     * The default is 100 percent when the config or its value is missing.
     */
    public final Integer maxPointsToUse(long subtotal, int pointsAvailable) {
        Integer num;
        LoyaltySettings config = this.config;
        if (config != null && (num = config.getPercentToCover()) != null) {
        } else {
            num = 100;
        }
        // For example, a subtotal of 2000 at 50 percent gives 1000 to cover.
        long subtotalToCover = MathKt.roundToLong(new BigDecimal(num).multiply(new BigDecimal(subtotal)).divide(new BigDecimal(100), RoundingMode.HALF_UP).doubleValue());
        Logger.debug("subtotal " + subtotal + " subToCover " + subtotalToCover + " percent " + num);
        long usdValue = this.pointsAmount(pointsAvailable, null);
        Logger.debug("points amount " + usdValue);
        int maxPointsToUse;
        // The points are scaled only when they are worth more than the covered amount. For
        // example, 500 points worth 2500 give 1000*500/2500 = 200, rounded UP so the points never
        // fall short of the amount. The zero check guards the division.
        if (subtotalToCover < usdValue) {
            if (usdValue != 0L) {
                maxPointsToUse = MathKt.roundToInt(new BigDecimal(subtotalToCover)
                        .multiply(new BigDecimal(pointsAvailable)).divide(new BigDecimal(usdValue), RoundingMode.UP).doubleValue());
                Logger.debug(ComponentHelper.concatWithInt("maxPtsToUse ", maxPointsToUse));
                return maxPointsToUse;
            }
        }
        // Otherwise the points are worth no more than the covered amount, so all of them may be
        // used.
        return pointsAvailable;
    }

    /**
     * Returns the minimum points required to order, or 0 when there is no config or no minimum.
     */
    public final Integer getMinimumPoints() {
        Integer num;
        LoyaltySettings config = this.config;
        if (config != null && (num = config.getMinPointsToOrder()) != null) {
        } else {
            num = 0;
        }
        return num;
    }

    /**
     * Returns (points earned, pointsAlreadyPaid unchanged, label or message). The checks run in
     * order: disabled gives 0 with null; a pinned order under an earn-not-on-all-orders config
     * gives 0 with an error; fixed purchase points come next; then a percentage of the subtotal;
     * otherwise 0 with a calculation error.
     */
    public final Triple calculatePointsResult(boolean pointsAlreadyPaid, boolean hasPinnedOrder, long subtotal) {
        if (!this.isEnabled()) {
            return new Triple(0, pointsAlreadyPaid, null);
        }
        LoyaltySettings config = this.config;
        // A null config leaves this false, so pinned orders can still earn.
        boolean condition = config != null && !config.isEarnOnAllOrders();
        if (condition && hasPinnedOrder) {
            return new Triple(0, pointsAlreadyPaid, ComponentHelper.formatMessage(new Object[]{this.getPointsLabel(), this.getPointsLabel()}, 2, this.context.getString(R.string.error_cannot_earn_pts_on_pointed_order), "format(format, *args)"));
        } else if (StringUtils.isNotNull(pointsInfo != null ? pointsInfo.getPurchaseFixedPoints() : null)) {
            Reward pointsInfo = this.pointsInfo;
            Object fixedPoints = pointsInfo.getPurchaseFixedPoints();
            return new Triple(fixedPoints, pointsAlreadyPaid, this.getPointsLabel());
        } else if (StringUtils.isNotNull(pointsInfo != null ? pointsInfo.getPurchaseUsdValue() : null)) {
            // Computes subtotal * purchaseUsdValue / 100 at scale 2 HALF_UP and rounds it to an
            // int. For example, 2550 * 4 / 100 = 102.00 gives 102 points.
            int earnedPoints = MathKt.roundToInt(new BigDecimal(subtotal).multiply(new BigDecimal(pointsInfo.getPurchaseUsdValue())).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).doubleValue());
            LoyaltySettings config2 = this.config;
            Integer num;
            Integer maxPointsPerOrder = config2 != null && (num = config2.getMaxPointsPerOrder()) != null ? num : null;
            Integer points;
            String label;
            // A configured cap below the earned points replaces them. For example, a cap of 100
            // against 102 returns 100 with the max-per-order message.
            if (StringUtils.isNotNull(maxPointsPerOrder) && maxPointsPerOrder < earnedPoints) {
                return new Triple(maxPointsPerOrder, pointsAlreadyPaid, ComponentHelper.formatMessage(new Object[]{this.getPointsLabel(), maxPointsPerOrder}, 2, this.context.getString(R.string.msg_max_per_order), "format(format, *args)"));
            } else {
                points = earnedPoints;
                label = this.getPointsLabel();
                return new Triple(points, pointsAlreadyPaid, label);
            }
        } else {
            // The inner call inserts the points label into the error text; the outer call receives
            // no arguments.
            String message = ComponentHelper.formatMessage(new Object[0], 0, ComponentHelper.formatMessage(new Object[]{this.getPointsLabel()}, 1, this.context.getString(R.string.error_calculating_pts), "format(format, *args)"), "format(format, *args)");
            return new Triple(0, pointsAlreadyPaid, message);
        }
    }

    /**
     * Null listeners and listeners already in the list (by equals) are ignored.
     */
    public final void addListener(PointsListener listener) {
        ArrayList<PointsListener> list = this.listeners;
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    /**
     * Both fields are assigned before notifying, so listeners read the new state, and nulls are
     * accepted as-is. A listener must not add or remove listeners inside onChanged, because the
     * ArrayList iterator would then throw.
     */
    public final void update(LoyaltySettings config, Reward purchasePoints, boolean notify) {
        this.config = config;
        this.pointsInfo = purchasePoints;
        if (notify) {
            Iterator<PointsListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onChanged();
            }
        }
    }

    /**
     * Null listeners and unregistered listeners are ignored.
     */
    public final void removeListener(PointsListener listener) {
        ArrayList<PointsListener> list = this.listeners;
        if (listener != null && list.contains(listener)) {
            list.remove(listener);
        }
    }

    /**
     * Enabled only when the reward exists, is active, and its order source reports a branded app.
     */
    public final boolean isEnabled() {
        boolean enabled = false;
        Reward pointsInfo = this.pointsInfo;
        if (pointsInfo != null && pointsInfo.isActive()) {
            Reward pointsInfo2 = this.pointsInfo;
            OrderSource orderSource;
            if (pointsInfo2 != null && (orderSource = pointsInfo2.getOrderSource()) != null && orderSource.isBrandedApp()) {
                enabled = true;
            }
        }
        return enabled;
    }

    public final boolean hasConfig() {
        return this.config != null;
    }

    /**
     * Prefers the config's label and falls back to the txt_points string resource when the config
     * or its label is null.
     */
    public final String getPointsLabel() {
        LoyaltySettings config = this.config;
        String label = null;
        if (config != null) {
            label = config.getLabel();
        }
        if (label == null) {
            String defaultLabel = this.context.getString(R.string.txt_points);
            Intrinsics.checkNotNullExpressionValue(defaultLabel, "app.getString(R.string.txt_points)");
            return defaultLabel;
        }
        return label;
    }

    public static final class Companion extends LazyWithArg<PointsManager, Context> {
        public Companion() {
            super(PointsManager.Companion.PointsManagerFactory.INSTANCE);
        }

        /**
         * Constructor reference that builds a manager for the given context.
         */
        public static final class PointsManagerFactory extends FunctionReferenceImpl implements Function1 {
            public static final PointsManagerFactory INSTANCE = new PointsManagerFactory();

            public PointsManagerFactory() {
                // Describes a one-argument reference to PointsManager's constructor taking a
                // Context.
                super(1, PointsManager.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
            }

            @Override
            public final Object invoke(Object o) {
                Context context = (Context) o;
                // A null context throws here instead of building a manager.
                Intrinsics.checkNotNullParameter(context, "p0");
                return new PointsManager(context);
            }
        }
    }

    /**
     * Implemented by callers that want to recompute when update runs with notify set.
     */
    public static interface PointsListener {
        /**
         * Callback used to indicate that it was updated
         */
        void onChanged();

    }

}
