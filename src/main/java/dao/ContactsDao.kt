package dao

/** DAO of ContactsDatabase's contacts table. */
interface ContactsDao
