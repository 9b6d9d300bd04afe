/*
 * Checks that a Calc reached through an RMI stub returns the same results as a local call, and
 * that its failures reach the caller as RemoteException.
 */
package TorleRix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.rmi.RemoteException;
import org.junit.jupiter.api.Test;

class CalcRemoteTest
{
    @Test
    void remoteCallersReachCalc() throws Exception
    {
        CalcRemote remote = RemoteProxy.newProxyFor(new Calc(), CalcRemote.class);
        Object[] result = remote.net(1, new double[] {10, 20}, new double[] {4, 5}, new double[] {1, 2});
        assertArrayEquals(new double[][] {{5, 13}}, (double[][]) result[0]);
        assertThrows(RemoteException.class, () -> remote.sales(1, 1, 2));
        // The proxy runs dispose on the Calc itself, so the next call fails there and comes back
        // wrapped.
        remote.dispose();
        assertThrows(RemoteException.class, () -> remote.pros(1, 1));
    }
}
