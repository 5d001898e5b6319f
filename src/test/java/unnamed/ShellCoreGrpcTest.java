package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrevex.app.hportal.grpc.Shellapi;

import java.util.List;

import org.junit.Test;

import space.heiyu.core.ShellCoreServer;

/**
 * The core's admin calls as the app makes them: a ShellCoreClient on the core's address and
 * credential, and ShellCoreGrpc's blocking stub, over HTTP/2 to the core's stand-in.
 */
public class ShellCoreGrpcTest {
    @Test
    public void queryBoxListThenDelBoxConfigRemovesTheDefaultBox() throws Exception {
        try (ShellCoreServer core = new ShellCoreServer("admin-cred")) {
            core.addBox("b-1", "Living room", true);
            core.addBox("b-2", "Office", false);
            ShellCoreClient client = new ShellCoreClient(core.address(), "admin-cred");
            try {
                List<Shellapi.BoxInfo> boxes = client.stub.queryBoxList(GrpcConstants.EMPTY).getBoxesList();
                assertEquals(2, boxes.size());
                assertEquals("b-1", boxes.get(0).getBoxId());
                assertTrue(boxes.get(0).getIsDefaultBox());
                assertEquals("Office", boxes.get(1).getBoxName());

                client.stub.delBoxConfig(Shellapi.BoxID.newBuilder().setId("b-1").build());

                List<Shellapi.BoxInfo> left = client.stub.queryBoxList(GrpcConstants.EMPTY).getBoxesList();
                assertEquals(1, left.size());
                assertEquals("b-2", left.get(0).getBoxId());
            } finally {
                client.shutdown();
            }
        }
    }

    @Test
    public void wrongCredentialReachesTheCallerAsChannelFailure() throws Exception {
        try (ShellCoreServer core = new ShellCoreServer("admin-cred")) {
            core.addBox("b-1", "Living room", true);
            ShellCoreClient client = new ShellCoreClient(core.address(), "stale-cred");
            try {
                client.stub.delBoxConfig(Shellapi.BoxID.newBuilder().setId("b-1").build());
                fail("the core took a wrong credential");
            } catch (ChannelFailureException e) {
                assertEquals("UNAUTHENTICATED", DetailMessage.CODE_NAMES[e.status.code]);
                assertEquals(1, core.boxes.size());
            } finally {
                client.shutdown();
            }
        }
    }
}
