// Stand-in for the runtime's Java library: an object that holds resources until it is disposed.
package com.mathworks.toolbox.javabuilder;

public interface Disposable
{
    void dispose();
}
