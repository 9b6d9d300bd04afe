// Stand-in for the runtime's Java library: the name of an archive's function. Octave itself checks
// the argument counts, so the stand-in keeps only the name.
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature
{
    final String fName;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name,
                               int maxInputs, boolean hasVarargin)
    {
        fName = name;
    }
}
