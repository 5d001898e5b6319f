/*
 * Stand-in for the Go core's handle (hentry.PortalCore, a gomobile binding), as a Robolectric shadow
 * registered beside ShadowHentry. Its getters and calls answer from the core ShadowHentry.start
 * brought up; natives without a shadow do nothing.
 */
package space.heiyu.core;

import com.lorrevex.app.hportal.grpc.Shellapi;

import hentry.PortalCore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The admin service's address and credential, the auth token, the configured boxes and the public
 * service hosts. The stand-in's admin service keeps uploaded logs itself, so the hlogs host is
 * never reached.
 */
@Implements(PortalCore.class)
public class ShadowPortalCore {
    @Implementation
    protected String getAdminGRPCAddress() {
        return ShadowHentry.admin.address();
    }

    @Implementation
    protected String getAdminGRPCCred() {
        return ShadowHentry.admin.credential;
    }

    @Implementation
    protected String getLzcAuthToken() {
        return ShadowHentry.authToken;
    }

    /** {"Boxes":[{...}]}: the configured boxes with the fields QueryBoxList gives. */
    @Implementation
    protected String getBoxListInfo() throws JSONException {
        JSONArray boxes = new JSONArray();
        synchronized (ShadowHentry.admin) {
            for (Shellapi.BoxInfo box : ShadowHentry.admin.boxes) {
                boxes.put(new JSONObject()
                        .put("BoxId", box.getBoxId())
                        .put("BoxName", box.getBoxName())
                        .put("BoxHomeUrl", box.getBoxHomeUrl())
                        .put("BoxDomain", box.getBoxDomain())
                        .put("Status", box.getStatusValue())
                        .put("FailedStatus", box.getFailedStatusValue())
                        .put("LoginUser", box.getLoginUser())
                        .put("IsAdminLogin", box.getIsAdminLogin())
                        .put("IsDefaultBox", box.getIsDefaultBox())
                        .put("ConnType", box.getConnTypeValue())
                        .put("BoxOnline", box.getBoxOnline()));
            }
        }
        return new JSONObject().put("Boxes", boxes).toString();
    }

    /** The host of a public service the core uses, e.g. "hlogs" (where it uploads logs); "" for others. */
    @Implementation
    protected String getPublicServerConfig(String name) {
        return name.equals("hlogs") ? "hlogs.box.example" : "";
    }

    /** {"Status":1,"ExceptionReason":0} (running) for a configured box, "" for any other name. */
    @Implementation
    protected String getBoxSystemStatus(String boxName) throws JSONException {
        synchronized (ShadowHentry.admin) {
            for (Shellapi.BoxInfo box : ShadowHentry.admin.boxes) {
                if (box.getBoxName().equals(boxName)) {
                    return new JSONObject().put("Status", 1).put("ExceptionReason", 0).toString();
                }
            }
        }
        return "";
    }
}
