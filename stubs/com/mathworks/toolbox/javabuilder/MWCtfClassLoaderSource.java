// Stand-in for the runtime's Java library: the archive as a class path resource beside a class.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> c)
    {
        fClass = c;
    }

    public InputStream open(String componentName) throws MWException
    {
        InputStream in = fClass.getResourceAsStream(componentName + ".ctf");
        if (in == null) {
            throw new MWException("No archive " + componentName + ".ctf beside "
                                  + fClass.getName() + " on the class path");
        }
        return in;
    }
}
