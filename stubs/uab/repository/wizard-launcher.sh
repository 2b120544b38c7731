#!/bin/sh
# Stand-in for the wizard launchers of a UAB installation (<wizard>-<version>.bat, links to this
# script): it opens no wizard, it records which one was asked for and its UAB_PARAMS in
# ../launched-wizards.log.
echo "$(basename "$0" .bat) $UAB_PARAMS" >> "$(dirname "$0")/../launched-wizards.log"
