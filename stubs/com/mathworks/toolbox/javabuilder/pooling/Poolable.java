// Stand-in for the runtime's Java library: the base of a component's remote (RMI) interface.
package com.mathworks.toolbox.javabuilder.pooling;

public interface Poolable extends java.rmi.Remote
{
}
