// Stand-in for the B4A runtime's B4AException: the error handed to a module.
package anywheresoftware.b4a.objects;

public class B4AException extends anywheresoftware.b4a.ObjectWrapper<Exception> {
}
