// Stand-in for the runtime's Java library: the archive as a file in a folder.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fDirectory;

    public MWCtfDirectorySource(String directory)
    {
        fDirectory = directory;
    }

    public InputStream open(String componentName) throws MWException
    {
        File archive = new File(fDirectory, componentName + ".ctf");
        try {
            return new FileInputStream(archive);
        } catch (FileNotFoundException e) {
            throw new MWException("No archive at " + archive, e);
        }
    }
}
