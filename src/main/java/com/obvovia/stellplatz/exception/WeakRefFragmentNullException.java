/*
 * Empty checked exception type that carries no message or data of its own.
 */
package com.obvovia.stellplatz.exception;

public class WeakRefFragmentNullException extends Exception{
}
