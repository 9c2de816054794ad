/*
 * Holds one Save in a static field shared across the process; it is null until assigned.
 */
package com.selredor.rapstar.SavesDB;

public class SaveStaticRepository {
    public static Save save;
}
