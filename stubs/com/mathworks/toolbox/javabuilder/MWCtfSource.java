// Stand-in for the runtime's Java library: a place that a component's archive is read from.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

public interface MWCtfSource
{
    /**
     * @return the archive componentName.ctf
     * @throws MWException naming where it looked, when the archive is not there
     */
    InputStream open(String componentName) throws MWException;
}
