package TorleRix;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Remote interface to the functions of the Calc component.
 */
public interface CalcRemote extends Poolable
{
    /**
     * @param nargout number of return values
     * @param rhs input arguments (2 expected)
     * @throws RemoteException if the remote method call fails
     */
    public Object[] cost(int nargout, Object... rhs) throws RemoteException;
    /**
     * @param nargout number of return values
     * @param rhs input arguments (2 expected)
     * @throws RemoteException if the remote method call fails
     */
    public Object[] gross(int nargout, Object... rhs) throws RemoteException;
    /**
     * @param nargout number of return values
     * @param rhs input arguments (3 expected)
     * @throws RemoteException if the remote method call fails
     */
    public Object[] net(int nargout, Object... rhs) throws RemoteException;
    /**
     * @param nargout number of return values
     * @param rhs input arguments (1 expected)
     * @throws RemoteException if the remote method call fails
     */
    public Object[] pros(int nargout, Object... rhs) throws RemoteException;
    /**
     * @param nargout number of return values
     * @param rhs input arguments (1 expected)
     * @throws RemoteException if the remote method call fails
     */
    public Object[] sales(int nargout, Object... rhs) throws RemoteException;

    /**
     * Lets remote callers release the instance. Unlike Calc.dispose, it may throw RemoteException.
     * The function methods above take the same nargout and varargs arguments as the Calc overloads
     * but declare RemoteException instead of MWException.
     */
    public void dispose() throws RemoteException;
}
