/*
 * Draws an address on a Google Map and lets the user move it. onMapReady stores the map and calls
 * drawMarkers, which places a draggable marker at the address and an optional fixed marker at a
 * second location, frames the camera around them, and paints circle and polygon areas. When the
 * user finishes dragging the address marker, onMarkerDragEnd writes the new coordinates back into
 * the same Address object, so callers read the moved position from oAddress. oAddress,
 * mPanicoyPanicoLocation, tituloMarker, mrkrClient and oCircleArea must be set before the map
 * becomes ready, because drawMarkers reads them only at that point. geocodeAddress separately
 * converts address text to coordinates.
 */
package app.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.location.Geocoder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.braronia.app.core.models.Address;
import com.braronia.elpaisa.R;

import app.model.Area;
import app.model.Point2;

import app.format.AddressFormatKt;
import app.format.LazyWithArg;
import app.format.MoneyUtils;
import app.format.StringUtils;

import app.network.response.ApiResponse;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MapAddressController implements OnMapReadyCallback, GoogleMap.OnMarkerDragListener {
	/**
	 * Instances come from LazyWithArg, which uses the constructor reference as its factory.
	 * getInstance hands the given Context to it.
	 */
	public static final Companion companion = new Companion();

	public static MapAddressController getInstance(Context context) {
		return companion.getInstance(context);
	}
	public final Context paramContext;
	public Integer mrkrClient;
	public final ArrayList<AddressCallback> listeners = new ArrayList();
	public GoogleMap oGoogleMap;
	public Point2 mPanicoyPanicoLocation;
	public Address oAddress;
	public String tituloMarker;
	public ArrayList<Area> oCircleArea;

	public MapAddressController(Context paramContext) {
		this.paramContext = paramContext;
	}

	public static final class Companion extends LazyWithArg<MapAddressController, Context> {
		public Companion() {
			super(MapAddressController$Companion$ConstructorRef.INSTANCE);
		}
	}

	public interface AddressCallback {
		void onAddressSelected(String addressText);
	}

	/**
	 * A null list yields an empty result. Points keep their order, which matters when the list
	 * becomes a polygon outline.
	 */
	public static ArrayList<LatLng> toLatLngs(ArrayList<Point2> aListPoint) {
		ArrayList resultado = new ArrayList();
		if (aListPoint != null) {
			for (Point2 oPunto : aListPoint) {
				resultado.add(new LatLng(oPunto.getLat(), oPunto.getLng()));
			}
		}
		return resultado;
	}

	public final ApiResponse<LatLng> geocodeAddress(String strAddress) {
		Intrinsics.checkNotNullParameter(strAddress, "strAddress");
		Context context = this.paramContext;
		Geocoder oGeocoder = new Geocoder(context);

		try {
			// The geocoder is asked for up to five matches, but only the first is used. A null or
			// empty result becomes an Error carrying the localized resource message.
			List<android.location.Address> address = oGeocoder.getFromLocationName(strAddress, 5);

			if ((address != null) && !address.isEmpty()) {
				android.location.Address location = address.get(0);
				Logger.debug("latitude " + location.getLatitude() + " longitude " + location.getLongitude());
				return new ApiResponse.Success<>(new LatLng(location.getLatitude(), location.getLongitude()));
			} else {
				return new ApiResponse.Error(context.getString(R.string.error_get_location_from_address));
			}
		} catch (IOException exception) {
			Logger.error(exception);
			String localizedMessage = exception.getLocalizedMessage();
			new ApiResponse.Error(localizedMessage);
			return new ApiResponse.Error(context.getString(R.string.error_get_location_from_address));
		}
	}

	/**
	 * Nothing happens until onMapReady has stored the map. Each call adds new markers and shapes
	 * without removing earlier ones, so calling it again draws them a second time.
	 */
	@SuppressLint({"PotentialBehaviorOverride"})
	public final void drawMarkers() {
		GoogleMap oGoogleMap = this.oGoogleMap;
		if (oGoogleMap != null) {
			String addressText = AddressFormatKt.formatAddress(this.oAddress);
			BigDecimal lat = MoneyUtils.HUNDRED;

			// When there is no address, both coordinates are parsed from null through
			// MoneyUtils.parseDoubleOrZero.
			Object stringLocBizDomicilio = new LatLng(MoneyUtils.parseDoubleOrZero(this.oAddress != null ? oAddress.getLat() : null), MoneyUtils.parseDoubleOrZero(this.oAddress != null ? oAddress.getLng() : null));

			Object newStringLocBiz = null;
			// The second marker exists only when mPanicoyPanicoLocation is set, and it is placed
			// at that point's lat and lng.
			if (this.mPanicoyPanicoLocation != null) {
				double actualLatitude = 0;
				double actualLongitude = 0;
				Point2 oPanicoLocation = this.mPanicoyPanicoLocation;
				Intrinsics.checkNotNull(oPanicoLocation);
				if (oPanicoLocation != null) {
					actualLatitude = oPanicoLocation.getLat();
				}

				if (oPanicoLocation != null) {
					actualLongitude = oPanicoLocation.getLng();
				}

				newStringLocBiz = new LatLng(actualLatitude, actualLongitude);
			}

			ArrayList lstMarkers = new ArrayList();
			if (newStringLocBiz != null) {
				MarkerOptions clientMarkerOptions = (new MarkerOptions()).position((LatLng) newStringLocBiz).title(this.tituloMarker).draggable(false);
				Intrinsics.checkNotNullExpressionValue(clientMarkerOptions, "MarkerOptions().position\u2026        .draggable(false)");
				// When StringUtils.hasValue accepts mrkrClient, it is used as an image resource id
				// for the marker icon. Otherwise the default marker is shown.
				if (!StringUtils.hasValue(this.mrkrClient)) {
					oGoogleMap.addMarker(clientMarkerOptions);
				} else {
					Integer unMrkrCliente = this.mrkrClient;
					Intrinsics.checkNotNull(unMrkrCliente);
					clientMarkerOptions.icon(BitmapDescriptorFactory.fromResource(unMrkrCliente));
					oGoogleMap.addMarker(clientMarkerOptions);
				}

				lstMarkers.add(clientMarkerOptions);
			}

			// Only this marker is created draggable. Registering this object as the drag listener
			// sends the end of its drag to onMarkerDragEnd.
			MarkerOptions oOpcionesMarcadorDomicillio = (new MarkerOptions()).position((LatLng) stringLocBizDomicilio).title(addressText).draggable(true);
			Intrinsics.checkNotNullExpressionValue(oOpcionesMarcadorDomicillio, "MarkerOptions().position\u2026rAddress).draggable(true)");
			lstMarkers.add(oOpcionesMarcadorDomicillio);
			oGoogleMap.addMarker(oOpcionesMarcadorDomicillio);
			oGoogleMap.setOnMarkerDragListener((GoogleMap.OnMarkerDragListener) this);

			// lstMarkers always holds the address marker, so it has one or two entries.
			if (StringUtils.isNotEmpty(lstMarkers)) {
				// With a single marker, the camera centres on it at zoom level 10.
				if (lstMarkers.size() == 1) {
					LatLng unMarker = ((MarkerOptions) lstMarkers.get(0)).getPosition();
					oGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(unMarker, 10.0F));
				} else if (lstMarkers.size() > 1) {
					LatLngBounds.Builder builder = new LatLngBounds.Builder();
					Iterator lstMarkersIterator = lstMarkers.iterator();

					while (lstMarkersIterator.hasNext()) {
						MarkerOptions unMarker = (MarkerOptions) lstMarkersIterator.next();
						builder.include(unMarker.getPosition());
					}

					LatLngBounds bounds = builder.build();
					Intrinsics.checkNotNullExpressionValue(bounds, "builder.build()");
					// The bounds are fitted to the full screen size taken from the display
					// metrics, with padding of 12 percent of the width. For a screen 1080 pixels
					// wide that is (int) 129.6 = 129 pixels on each side.
					int width = this.paramContext.getResources().getDisplayMetrics().widthPixels;
					int height = this.paramContext.getResources().getDisplayMetrics().heightPixels;
					int padding = (int) ((double) width * 0.12);
					CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
					Intrinsics.checkNotNullExpressionValue(cameraUpdate, "newLatLngBounds(bounds, width, height, padding)");
					oGoogleMap.animateCamera(cameraUpdate);
				}
			}

			Iterable lstAreaDeTaxi;
			// Only areas of type circle or polygon are drawn, and any other type string is
			// skipped.
			if (null != (lstAreaDeTaxi = (Iterable) this.oCircleArea)) {
				Iterator area = lstAreaDeTaxi.iterator();

				while (area.hasNext()) {
					Area unArea = (Area) area.next();
					CircleOptions oCircleOptions;
					if (Intrinsics.areEqual("circle", unArea.getType())) {
						oCircleOptions = new CircleOptions();
						Point2 unCenter = unArea.getCenter();
						// A missing center falls back to (0, 0), and a missing radius falls back
						// to 0 metres.
						double centerLat = unCenter != null ? Double.valueOf(unCenter.getLat()).doubleValue() : 0;
						Point2 centerLng = unArea.getCenter();
						double centerLngValue = centerLng != null ? Double.valueOf(centerLng.getLng()).doubleValue() : 0;
						CircleOptions centerCircleOptions = oCircleOptions.center(new LatLng(centerLat, centerLngValue));
						Number centerRadius = unArea.getRadius();
						if (centerRadius == null) {
							centerRadius = 0;
						}
						double radiusValue = centerRadius.doubleValue();
						oCircleOptions = centerCircleOptions.radius(radiusValue);
						// Color.parseColor throws IllegalArgumentException for a color string it
						// cannot parse, which ends the loop and leaves the later areas undrawn.
						oCircleOptions = oCircleOptions.fillColor(Color.parseColor(unArea.getColor()));
						Intrinsics.checkNotNullExpressionValue(oCircleOptions, "CircleOptions().center(L\u2026a.color)).clickable(true)");
						oCircleOptions.clickable(true);
						GoogleMap circleMap = this.oGoogleMap;
						if (circleMap != null) {
							circleMap.addCircle(oCircleOptions);
						}
					} else if (Intrinsics.areEqual("polygon", unArea.getType())) {
						// The area's path becomes the polygon outline through toLatLngs, and a
						// null path gives an empty outline.
						PolygonOptions polygonOptions = (new PolygonOptions()).addAll((Iterable) toLatLngs(unArea.getPath())).fillColor(Color.parseColor(unArea.getColor()));
						Intrinsics.checkNotNullExpressionValue(polygonOptions, "PolygonOptions().addAll(\u2026r.parseColor(area.color))");
						GoogleMap polygonMap = this.oGoogleMap;
						if (polygonMap != null) {
							polygonMap.addPolygon(polygonOptions);
						}
					}
				}
			}
		}

	}

	/**
	 * The map must be stored before drawMarkers runs, because drawMarkers reads it from the field
	 * rather than taking it as an argument.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		Intrinsics.checkNotNullParameter(googleMap, "googleMap");
		this.oGoogleMap = googleMap;
		this.drawMarkers();
	}

	/**
	 * Both coordinates are written back as decimal strings, so a latitude of 19.4326 becomes
	 * "19.4326", and a null position would write the text "null". The address object is changed in
	 * place, so drawMarkers will later parse these same strings.
	 */
	@Override
	public void onMarkerDragEnd(Marker marker) {
		Intrinsics.checkNotNullParameter(marker, "marker");
		LatLng position = marker.getPosition();
		Double markerLat = null;
		Double markerLng = null;
		Double markerLatitude = position != null ? Double.valueOf(position.latitude) : markerLat;
		LatLng lngPosition = marker.getPosition();
		Double markerLongitude = lngPosition != null ? Double.valueOf(lngPosition.longitude) : markerLng;

		Logger.debug("marker lat " + markerLatitude + " lng " + markerLongitude);

		LatLng newPosition = marker.getPosition();
		Address address = this.oAddress;
		if (address != null) {
			address.setLat(String.valueOf(newPosition != null ? Double.valueOf(newPosition.latitude) : markerLat));
		}

		Address address1 = this.oAddress;
		if (address1 != null) {
			address1.setLng(String.valueOf(newPosition != null ? Double.valueOf(newPosition.longitude) : markerLng));
		}

	}

	/**
	 * This method is required by OnMarkerDragListener and only checks that the marker is not null.
	 */
	@Override
	public void onMarkerDrag(Marker marker) {
		Intrinsics.checkNotNullParameter(marker, "p0");
	}

	/**
	 * The start of a drag needs no action, so only the null check runs.
	 */
	@Override
	public void onMarkerDragStart(Marker marker) {
		Intrinsics.checkNotNullParameter(marker, "p0");
	}
}
