package dao

/** DAO of ContactsDatabase's groups table. */
interface GroupDao
