// Stand-in for the runtime's Java library: makes a remote (RMI) object that passes each call of a
// remote interface to a local component instance.
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class RemoteProxy
{
    private RemoteProxy() { }

    /**
     * Exports, on any free port, an object that implements remoteInterface by running impl's
     * public method of the same name and parameter types. An exception that impl's method throws
     * reaches the remote caller as a RemoteException with that exception as its cause.
     *
     * @return the exported stub
     */
    public static <T extends Remote> T newProxyFor(Object impl, Class<T> remoteInterface)
        throws RemoteException
    {
        Object proxy = Proxy.newProxyInstance(
            remoteInterface.getClassLoader(), new Class<?>[] { remoteInterface },
            (p, method, args) -> {
                try {
                    return impl.getClass().getMethod(method.getName(), method.getParameterTypes())
                               .invoke(impl, args);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().getMessage(), e.getCause());
                }
            });
        return remoteInterface.cast(UnicastRemoteObject.exportObject((Remote) proxy, 0));
    }
}
