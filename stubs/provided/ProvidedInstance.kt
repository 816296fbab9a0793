// Stand-in for a Dagger-provided instance type (as the app names it).
package provided

interface ProvidedInstance
