/*
 * Deletes the default box's configuration through the core's admin gRPC endpoint and reports the
 * outcome as a Result holding a status code, a box name and a success flag. It first checks core
 * readiness and reads the address and credential, then queries the box list and picks the default
 * box. It then calls delBoxConfig, reports the logout and clears the session cache. Each failure
 * becomes a non-ok Result instead of an exception, and once a client exists it is always shut
 * down.
 */
package unnamed;

import com.lorrevex.app.hportal.grpc.ShellCoreGrpc;
import com.lorrevex.app.hportal.grpc.Shellapi;

import hentry.PortalCore;

import java.util.List;
import java.util.Objects;

/** hportal 默认 box 注销（删除 box-config）业务层。 */
public abstract class HportalLogoutManager {

  public static Result logoutDefaultBox() {
    if (!CoreManager.isCoreReady()) {
      return new Result("core_not_ready", "", false);
    }

    String address;
    // Any Throwable from the core lookup counts as a missing value, so a failing core ends as
    // core_not_ready rather than propagating.
    try {
      address = ((PortalCore) CoreManager.getCore().delegate).getAdminGRPCAddress();
    } catch (Throwable t) {
      address = null;
    }
    if (address == null) address = "";
    String cred;
    try {
      cred = ((PortalCore) CoreManager.getCore().delegate).getAdminGRPCCred();
    } catch (Throwable t) {
      cred = null;
    }
    if (cred == null) cred = "";
    if (StringUtils.isBlank(address) || StringUtils.isBlank(cred)) {
      return new Result("core_not_ready", "", false);
    }

    ShellCoreClient client = null;
    try {
      client = new ShellCoreClient(address, cred);
      ShellCoreGrpc.ShellCoreBlockingStub stub = client.stub;
      List<Shellapi.BoxInfo> boxes;
      // A channel failure is mapped to null, which produces query_failed.
      try {
        boxes = stub.queryBoxList(GrpcConstants.EMPTY).getBoxesList();
      } catch (ChannelFailureException e) {
        boxes = null;
      }
      if (boxes == null) {
        return new Result("query_failed", "", false);
      }

      Shellapi.BoxInfo box = null;
      // Only the first box flagged as default is used; any later default boxes are ignored.
      for (Shellapi.BoxInfo b : boxes) {
        if (b.getIsDefaultBox()) {
          box = b;
          break;
        }
      }
      if (box == null) {
        return new Result("no_default_box", "", false);
      }

      String boxId = box.getBoxId();
      // A blank id is reported as delete_failed without calling the server.
      if (boxId == null || boxId.trim().isEmpty()) {
        return new Result("delete_failed", Objects.requireNonNull(box.getBoxName()), false);
      }

      try {
        stub.delBoxConfig(Shellapi.BoxID.newBuilder().setId(boxId).build());
      } catch (ChannelFailureException e) {
        return new Result("delete_failed", Objects.requireNonNull(box.getBoxName()), false);
      }

      // Reporting and cache clearing run only after delBoxConfig returned without a channel
      // failure.
      BrowserTracker.report("hportal logout");
      HportalBoxManager.clearSessionCache();
      return new Result("ok", Objects.requireNonNull(box.getBoxName()), true);
    } catch (Throwable t) {
      MediaUtils.createWithUrl("HportalLogoutManager").error("logout default box failed", t);
      return new Result("internal_error", "", false);
    } finally {
      // client is still null when its constructor failed, so shutdown is skipped; shutdown errors
      // are swallowed so they cannot replace the Result.
      if (client != null) {
        try { client.shutdown(); } catch (Throwable ignored) {}
      }
    }
  }
}
