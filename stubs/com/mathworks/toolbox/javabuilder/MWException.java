// Stand-in for the runtime's Java library: the error of a failed bringup or function call.
package com.mathworks.toolbox.javabuilder;

public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }

    public MWException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
